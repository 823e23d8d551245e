/*
 * Drives playback from play, pause and removeListener, with the MediaPlayer callbacks for
 * prepared, completion and error feeding back into the same steps. Every state change goes through
 * setState, which marks the current item, starts or stops a progress loop on the main thread,
 * updates the notification and then tells the listener. The playlist decides only what plays next
 * and which index a callback reports. At most one MediaPlayer exists at a time: the old one is
 * released before a new one is made.
 */
package id.rensalia.muslimedia.streamer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import static android.media.session.PlaybackState.STATE_BUFFERING;
import static android.media.session.PlaybackState.STATE_NONE;
import static android.media.session.PlaybackState.STATE_PAUSED;
import static android.media.session.PlaybackState.STATE_PLAYING;
import static android.media.session.PlaybackState.STATE_STOPPED;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.local.model.AudioMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one item of a playlist at a time through a MediaPlayer, reports each event to the one
 * listener, and shows a notification while an item plays. States are PlaybackState codes.
 */
public final class StreamingManager {
    /**
     * One id for the single notification, so each notify replaces it and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Id of the notification channel, which is created on Android O and later before each notify.
     */
    private static final String CHANNEL_ID = "playback";
    private static final long PROGRESS_INTERVAL = 1000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reports the position every PROGRESS_INTERVAL and reposts itself until setState removes it.
     * While no listener is set it still runs but reports nothing.
     */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (listener != null && player != null) {
                listener.onProgressChanged(player.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
    private MediaPlayer player;
    private List<AudioMetadata> playlist = new ArrayList<>();
    private AudioMetadata currentStation;
    private int playState = STATE_NONE;
    /**
     * When false, an item that finishes preparing is left paused instead of started.
     */
    private boolean shouldPlay = true;
    /**
     * Read by removeListener. At the default, false, dropping the listener also stops playback.
     */
    private boolean keepAlive;
    private PendingIntent contentIntent;
    /**
     * Holds one listener only; addListener replaces any earlier one.
     */
    private PlaybackListener listener;

    public StreamingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void setPlaylist(List<AudioMetadata> playlist) {
        // Copied so the indexes indexOf returns stay stable if the caller later changes its own
        // list. An item not in the copy gets index -1.
        this.playlist = new ArrayList<>(playlist);
    }

    /**
     * A paused current item resumes and a buffering or playing one goes on; any other item becomes
     * current and is prepared from its source, starting once prepared when shouldPlay is set.
     */
    public final void play(AudioMetadata item) {
        // After the player has been released, as after an error or the end of the playlist, even
        // the current item is prepared again from its source.
        if (player != null && isCurrent(item)) {
            if (playState == STATE_PAUSED) {
                player.start();
                setState(STATE_PLAYING);
            }
            return;
        }
        // Kept before release so the old item can be reset afterwards. release drops only the
        // player and leaves currentStation set.
        AudioMetadata previous = currentStation;
        release();
        // Skipped when the same item is prepared again, because its state is overwritten by
        // BUFFERING below.
        if (previous != null && !isCurrent(item)) {
            previous.setPlayState(STATE_NONE);
            if (listener != null) {
                listener.onItemUpdated(indexOf(previous), previous);
            }
        }
        currentStation = item;
        if (listener != null) {
            listener.onItemChanged(indexOf(item), item);
        }
        // All three listeners are set before prepareAsync, so the prepared, completion and error
        // callbacks cannot be missed.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // shouldPlay is read here, when preparing finishes, not when play was called.
        player.setOnPreparedListener(mp -> {
            if (shouldPlay) {
                mp.start();
                setState(STATE_PLAYING);
            } else {
                setState(STATE_PAUSED);
            }
        });
        player.setOnCompletionListener(mp -> playNext());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener, and playNext does not run after a failure.
        player.setOnErrorListener((mp, what, extra) -> {
            fail(what);
            return true;
        });
        // Set before setDataSource, so a bad source still goes from BUFFERING to STOPPED through
        // fail.
        setState(STATE_BUFFERING);
        try {
            player.setDataSource(item.getSource());
            player.prepareAsync();
        } catch (Exception e) {
            // setDataSource and prepareAsync throw on a bad source or a wrong player state; both
            // cases are reported as MEDIA_ERROR_UNKNOWN.
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    public final void pause() {
        // Does nothing unless the state is PLAYING. Pausing while buffering therefore leaves the
        // item to start once prepared if shouldPlay is set.
        if (player != null && playState == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public final boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /**
     * True while an item is loaded: buffering, playing or paused.
     */
    public final boolean isActive() {
        return player != null;
    }

    public final AudioMetadata getCurrentStation() {
        return currentStation;
    }

    public final int getPlayState() {
        return playState;
    }

    public final boolean getShouldPlay() {
        return shouldPlay;
    }

    public final void setShouldPlay(boolean shouldPlay) {
        this.shouldPlay = shouldPlay;
    }

    /**
     * Whether playback goes on after the listener is removed.
     */
    public final void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public final void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public final void addListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public final void removeListener() {
        listener = null;
        // The listener is cleared first, so it hears nothing of this stop. The current item is
        // still marked STOPPED and the notification is cancelled.
        if (!keepAlive && player != null) {
            release();
            setState(STATE_STOPPED);
        }
    }

    private boolean isCurrent(AudioMetadata item) {
        // Items are matched by id, not by reference, so a new copy of the playing item still
        // counts as current. The current item's id must not be null.
        return currentStation != null && currentStation.getId().equals(item.getId());
    }

    private int indexOf(AudioMetadata item) {
        // A linear search by id. With duplicate ids, the first match wins.
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getId().equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    // The end of an item starts the next one of the playlist; after the last one playback stops.
    private void playNext() {
        // Example: with three items, the end of index 0 plays index 1. The end of index 2 gives 3,
        // which is not below 3, so playback stops. An item missing from the playlist gives -1 and
        // also stops.
        int position = indexOf(currentStation);
        if (position >= 0 && position + 1 < playlist.size()) {
            play(playlist.get(position + 1));
        } else {
            release();
            setState(STATE_STOPPED);
        }
    }

    private void fail(int code) {
        // Captured so the error callbacks can name the item. The listener hears STOPPED from
        // setState before it gets the two error calls.
        AudioMetadata item = currentStation;
        release();
        setState(STATE_STOPPED);
        if (listener != null) {
            listener.onStreamError(code);
            listener.onStreamItemError(code, item);
        }
    }

    private void release() {
        if (player != null) {
            // A released MediaPlayer cannot be reused, so the field is cleared and the next play
            // builds a new player.
            player.release();
            player = null;
        }
    }

    private void setState(int state) {
        // The order is fixed: item state and onItemUpdated first, then the progress loop and the
        // notification, and onPlaybackStateChanged last.
        playState = state;
        if (currentStation != null) {
            currentStation.setPlayState(state);
            if (listener != null) {
                listener.onItemUpdated(indexOf(currentStation), currentStation);
            }
        }
        // Removing before posting keeps at most one progress loop running, and every state other
        // than PLAYING ends the loop.
        handler.removeCallbacks(progressUpdate);
        if (state == STATE_PLAYING) {
            handler.post(progressUpdate);
        }
        updateNotification(state);
        if (listener != null) {
            listener.onPlaybackStateChanged(state);
        }
    }

    // Shown while an item plays, kept while it is paused, and gone once playback stops.
    private void updateNotification(int state) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (state == STATE_PLAYING) {
            // Creating a channel that already exists with the same id has no effect, so this runs
            // on every PLAYING.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            // currentStation is non-null here, because both paths that reach PLAYING go through
            // play. Ongoing keeps the notification from being swiped away.
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_play)
                    .setContentTitle(currentStation.getTitle())
                    .setContentText(currentStation.getAlbum())
                    .setContentIntent(contentIntent)
                    .setOngoing(true)
                    .build());
        } else if (state == STATE_STOPPED || state == STATE_NONE) {
            // BUFFERING changes nothing, so the notification stays up while the next playlist item
            // loads.
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
