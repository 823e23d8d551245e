package id.rensalia.muslimedia;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.ui.homepage.HomepageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once, points the app's network setting at it, and waits for the
 * app's background work under Robolectric's paused main looper.
 */
public final class StandIn {
    public static final StandInServer SERVER = StandInServer.start(0, "stubs/data");

    static {
        System.setProperty("muslimedia.api", SERVER.baseUrl());
    }

    private StandIn() {
    }

    /**
     * Launches the app the way Android does: the manifest's content providers first (Robolectric
     * 4.18 leaves them out), then the launcher activity, whose first loads are then awaited.
     */
    public static HomepageActivity launch() {
        Robolectric.setupContentProvider(PicassoProvider.class, "id.rensalia.muslimedia.com.squareup.picasso");
        HomepageActivity activity = Robolectric.setupActivity(HomepageActivity.class);
        await(() -> true);
        return activity;
    }

    /** Taps a bottom navigation item and returns the fragment the app then shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T select(HomepageActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        await(() -> true);
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Runs the main looper until the condition holds, while the io threads finish their work. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (true) {
            // The looper's clock follows the time that passed, as on a device (Picasso batches on it).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The media player finds each source as a device would on the network: a minute long. */
    public static void registerMedia(List<AudioMetadata> items) {
        for (AudioMetadata item : items) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getSource()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
    }
}
