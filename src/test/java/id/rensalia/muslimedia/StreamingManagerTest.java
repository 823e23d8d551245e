/*
 * Runs StreamingManager over Robolectric's ShadowMediaPlayer with a two-item playlist, recording
 * each PlaybackListener callback as a string so tests can compare exact order. setUp gives each
 * source a 60 second length and collects each player shadow as it is created, so a test can fire
 * completion or error on a chosen player. Steps that follow preparation show only after the paused
 * main looper is idled, which is why tests compare events right after play() and again after
 * idle().
 */
package id.rensalia.muslimedia;

import android.app.NotificationManager;
import android.os.Looper;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.streamer.PlaybackListener;
import id.rensalia.muslimedia.streamer.StreamingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * StreamingManager driven the way the fragments drive it, with every callback recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingManagerTest {
    /**
     * Callbacks in arrival order, as short strings.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Player shadows in creation order: index 0 is the first player the manager built.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private List<AudioMetadata> playlist;
    private StreamingManager manager;

    private final PlaybackListener listener = new PlaybackListener() {
        public void onPlaybackStateChanged(int state) { events.add("state " + state); }
        public void onItemChanged(int position, AudioMetadata item) { events.add("item " + position); }
        // Records the item's play state at the moment of each update.
        public void onItemUpdated(int position, AudioMetadata item) { events.add("updated " + position + " " + item.getPlayState()); }
        public void onProgressChanged(long progress) { events.add("progress"); }
        public void onStreamError(int code) { events.add("error " + code); }
        public void onStreamItemError(int code, AudioMetadata item) { events.add("item error " + item.getId()); }
    };

    private static AudioMetadata surah(String id) {
        // The id doubles as the title, and the source is the key registerMedia gives the 60 second
        // length to.
        return new AudioMetadata(id, id, "album", "reciter", "Quran", "http://127.0.0.1/media/" + id + ".mp3", "1", "114", "00:10", 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int notifications() {
        // Counts notifications currently held by the NotificationManager shadow.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).size();
    }

    @Before
    public void setUp() {
        playlist = Arrays.asList(surah("a"), surah("b"));
        StandIn.registerMedia(playlist);
        // Set before the manager is built, so no player is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        manager = new StreamingManager(RuntimeEnvironment.getApplication());
        manager.setPlaylist(playlist);
        manager.addListener(listener);
    }

    @Test
    public void playBuffersThenPlaysAndReportsProgress() {
        manager.play(playlist.get(0));
        // play() reports the item change, the item's state 6 and the stream state 6 at once,
        // before any player callback.
        assertEquals(Arrays.asList("item 0", "updated 0 6", "state 6"), events);
        assertTrue(manager.isActive());
        idle();
        assertEquals(3, manager.getPlayState());
        assertTrue(manager.isPlaying());
        assertEquals(1, notifications());
        // Advancing the looper clock by 2 seconds lets timed progress updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events.contains("progress"));
    }

    @Test
    public void pauseThenPlayResumesTheSamePlayer() {
        manager.play(playlist.get(0));
        idle();
        manager.pause();
        assertEquals(2, manager.getPlayState());
        assertEquals(1, notifications());
        manager.play(playlist.get(0));
        assertEquals(3, manager.getPlayState());
        // Resuming reuses the one player rather than preparing a new one.
        assertEquals(1, players.size());
    }

    @Test
    public void withoutShouldPlayAPreparedItemWaitsPaused() {
        manager.setShouldPlay(false);
        manager.play(playlist.get(1));
        idle();
        // With shouldPlay off the item ends prepared in state 2 and no notification is posted.
        assertEquals(2, manager.getPlayState());
        assertEquals(0, notifications());
    }

    @Test
    public void theEndOfAnItemMovesToTheNextThenStops() {
        manager.play(playlist.get(0));
        idle();
        events.clear();
        // Finishing the first item marks it state 0, then makes item 1 current.
        players.get(0).invokeCompletionListener();
        assertEquals("updated 0 0", events.get(0));
        assertEquals("item 1", events.get(1));
        assertEquals("b", manager.getCurrentStation().getId());
        idle();
        // The second player was created for item b; finishing the last item stops playback with
        // state 1 and removes the notification.
        players.get(1).invokeCompletionListener();
        assertEquals(1, manager.getPlayState());
        assertFalse(manager.isActive());
        assertEquals(0, notifications());
    }

    @Test
    public void aPlayerErrorReportsTheStreamAndTheItem() {
        manager.play(playlist.get(1));
        events.clear();
        // The error fires during preparation, before any idle.
        players.get(0).invokeErrorListener(1, -1004);
        // Item b is set to 1, the stream goes to 1, the error's first code is passed on, then the
        // item error names b.
        assertEquals(Arrays.asList("updated 1 1", "state 1", "error 1", "item error b"), events);
        assertFalse(manager.isActive());
    }

    @Test
    public void removingTheListenerStopsPlaybackUnlessKeptAlive() {
        // With keepAlive on, dropping the listener leaves playback in state 3.
        manager.setKeepAlive(true);
        manager.play(playlist.get(0));
        idle();
        manager.removeListener();
        assertEquals(3, manager.getPlayState());
        // The listener is added back so the second removal has one to remove.
        manager.addListener(listener);
        manager.setKeepAlive(false);
        manager.removeListener();
        assertEquals(1, manager.getPlayState());
        assertEquals(0, notifications());
    }
}
