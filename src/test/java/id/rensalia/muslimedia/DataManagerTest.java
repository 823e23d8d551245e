/*
 * Checks DataManager's version flags and its choice of cache or network for the radio, Quran,
 * category and channel lists. It also covers playlist paging, per-video positions and media
 * updates. setUp takes the DataManager the running app uses and an AppPreferences over the same
 * application, so a test can seed version keys and flags and read them back after a call. Every
 * Flowable or Observable is read through first, which subscribes on the io scheduler and blocks
 * for the first item.
 */
package id.rensalia.muslimedia;

import android.database.sqlite.SQLiteConstraintException;

import id.rensalia.muslimedia.data.DataManager;
import id.rensalia.muslimedia.data.local.AppPreferences;
import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.data.local.model.ChannelItem;
import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;
import id.rensalia.muslimedia.data.response.PlaylistListResponse;
import id.rensalia.muslimedia.ui.homepage.HomepageActivity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The DataManager that the application component builds, against the stand-in server and the
 * app's Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private static final String CHANNEL = "UCkajianHarianStub00001";
    private DataManager dataManager;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        StandIn.SERVER.baseUrl();
        // Taken from the application component; the launch test asserts that the activity's
        // presenter holds this very instance.
        dataManager = MuslimediaApp.Companion.get(RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    // Room refuses the main thread, which is the test's thread under Robolectric.
    private static <T> T first(Flowable<T> flowable) {
        // blockingFirst waits on the test thread for the first emission and rethrows a runtime
        // error as is, which is how the constraint failure reaches the catch below.
        return flowable.subscribeOn(Schedulers.io()).blockingFirst();
    }

    private static <T> T first(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).blockingFirst();
    }

    @Test
    public void launchRaisesTheFlagOfAListWhoseVersionWentUp() {
        // Radio starts at version 0 with both audio flags down, so a launch that fetches versions
        // must raise only the radio flag and store version 1.
        prefs.putInt("radio_version", 0);
        prefs.putBoolean("radio_must_update", false);
        prefs.putBoolean("quran_must_update", false);
        HomepageActivity activity = StandIn.launch();
        StandIn.await(() -> prefs.getBoolean("radio_must_update", false));
        assertEquals(1, prefs.getInt("radio_version", 0));
        assertFalse(prefs.getBoolean("quran_must_update", true));
        assertSame(dataManager, activity.presenter.getDataManager());
    }

    @Test
    public void updateVersionsRaisesOnlyTheFlagsWhoseVersionWentUp() {
        prefs.putInt("video_category_version", 2);
        prefs.putInt("quran_version", 2);
        prefs.putInt("radio_version", 2);
        prefs.putBoolean("video_category_must_update", false);
        prefs.putBoolean("quran_must_update", false);
        prefs.putBoolean("radio_must_update", false);
        // Stored versions are all 2. The third argument, radio, at 3 raises its flag and is
        // stored. An equal value leaves its flag down, and a lower one (1) neither lowers the
        // stored version nor raises the flag.
        dataManager.updateVersions(2, 1, 3);
        assertEquals(2, prefs.getInt("video_category_version", 0));
        assertFalse(prefs.getBoolean("video_category_must_update", true));
        assertEquals(2, prefs.getInt("quran_version", 0));
        assertFalse(prefs.getBoolean("quran_must_update", true));
        assertEquals(3, prefs.getInt("radio_version", 0));
        assertTrue(prefs.getBoolean("radio_must_update", false));
    }

    @Test
    public void radioListComesFromTheNetworkThenTheDatabaseUntilAVersionBump() {
        List<AudioMetadata> network = first(dataManager.fetchRadioList());
        assertEquals(5, network.size());
        // The network fetch clears the radio flag, so the second call is answered from the
        // database and equals the first.
        assertFalse(prefs.getBoolean("radio_must_update", true));
        List<AudioMetadata> cached = first(dataManager.fetchRadioList());
        assertEquals(network, cached);
        // Stored rows carry genre and artist "Radio" and a source under the server's media path.
        assertEquals("Radio", cached.get(0).getGenre());
        assertEquals("Radio", cached.get(0).getArtist());
        assertEquals("", cached.get(0).getTrackNumber());
        assertTrue(cached.get(0).getSource().startsWith(StandIn.SERVER.baseUrl() + "media/"));
        // A bump sends the next call to the network, whose OR ABORT insert of stored ids fails.
        dataManager.updateVersions(0, 0, 5);
        try {
            first(dataManager.fetchRadioList());
            fail("stored ids inserted again");
        } catch (SQLiteConstraintException expected) {
            // The radio flag ends down even though the insert failed.
            assertFalse(prefs.getBoolean("radio_must_update", true));
        }
    }

    @Test
    public void quranListIsCachedApartFromRadio() {
        // Radio is fetched first, so the Quran list must come back as its own six rows, not mixed
        // with stations.
        first(dataManager.fetchRadioList());
        List<AudioMetadata> network = first(dataManager.fetchQuranList());
        assertEquals(6, network.size());
        assertEquals("Al-Fatihah", network.get(0).getTitle());
        assertEquals("Syaikh Hamid Ar-Rasyid", network.get(0).getArtist());
        assertEquals("114", network.get(0).getTotalTrackCount());
        assertEquals(network, first(dataManager.fetchQuranList()));
    }

    @Test
    public void categoriesAndChannelsAreReadBackFromTheDatabase() {
        List<VideoCategoryItem> categories = first(dataManager.fetchVideoCategories());
        assertEquals(23, categories.get(0).getVideoCount());
        assertEquals(categories, first(dataManager.fetchVideoCategories()));
        // Two ids joined by a comma fetch two channels. Counts in statistics are strings, while
        // the thumbnail width is a number.
        List<ChannelItem> channels = first(dataManager.fetchChannels(CHANNEL + ",UCmurottalNusantara0002"));
        assertEquals(2, channels.size());
        assertEquals("29", channels.get(0).getStatistics().getVideoCount());
        assertEquals(800, channels.get(0).getSnippet().getThumbnails().getHigh().getWidth());
        assertFalse(prefs.getBoolean("video_channel_must_update", true));
        // The cached read returns both stored channels even when asked for one id, because the
        // list compared has two entries.
        assertEquals(channels, first(dataManager.fetchChannels(CHANNEL)));
    }

    @Test
    public void channelPlaylistsArePaged() {
        // With a page size of 2, the channel has three playlists: two on the first page, then one
        // on a last page with no next token.
        PlaylistListResponse page = first(dataManager.fetchChannelPlaylists(2, CHANNEL));
        assertEquals("PLkhFiqihIbadah01", page.getItems().get(0).getId());
        assertEquals(2, page.getItems().size());
        PlaylistListResponse last = first(dataManager.fetchChannelPlaylistsPage(2, CHANNEL, page.getNextPageToken()));
        assertEquals(1, last.getItems().size());
        assertEquals("PLkhRamadhan1444", last.getItems().get(0).getId());
        assertNull(last.getNextPageToken());
    }

    @Test
    public void videoPositionsAreKeptPerVideo() {
        dataManager.saveVideoPosition("khFiqih-001", 42.5f);
        dataManager.saveVideoPosition("khFiqih-002", 7f);
        assertEquals(42.5f, dataManager.getVideoPosition("khFiqih-001"), 0f);
        assertEquals(7f, dataManager.getVideoPosition("khFiqih-002"), 0f);
        // A video with no saved position reads back as 0.
        assertEquals(0f, dataManager.getVideoPosition("khFiqih-003"), 0f);
    }

    @Test
    public void updatedMediaReadsBack() {
        AudioMetadata surah = first(dataManager.fetchQuranList()).get(1);
        surah.setTitle("Yaa Siin");
        // updateMedia runs on the io scheduler for the same main-thread reason as first. The value
        // true only gives the Observable something to emit.
        Observable.fromCallable(() -> {
            dataManager.updateMedia(surah);
            return true;
        }).subscribeOn(Schedulers.io()).blockingFirst();
        // The changed title is read back from the stored list at the same index.
        assertEquals("Yaa Siin", first(dataManager.fetchQuranList()).get(1).getTitle());
    }
}
