/*
 * Robolectric tests that drive HomepageActivity through its radio and Quran audio tabs. They cover
 * listing, searching and refreshing stations, playing and toggling a station, a player error, and
 * a surah whose play state survives switching tabs. rows waits until a list has the expected count
 * and is laid out, background reads a row's colour, and notifications reads what the shadow
 * NotificationManager has posted. Play states are compared as the raw numbers the StreamingManager
 * returns.
 */
package id.rensalia.muslimedia;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.streamer.StreamingManager;
import id.rensalia.muslimedia.ui.audio.AudioFragment;
import id.rensalia.muslimedia.ui.homepage.HomepageActivity;
import id.rensalia.muslimedia.ui.radio.RadioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioAndRadioTest {

    /**
     * Waits until the adapter reports count rows, at least one child exists and no layout is
     * pending, so getChildAt and findViewHolderForAdapterPosition refer to drawn rows.
     */
    private static RecyclerView rows(HomepageActivity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        StandIn.await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0 && !list.isLayoutRequested());
        return list;
    }

    private static int background(RecyclerView list, int position) {
        // The row background must be a plain ColorDrawable, and the position must be laid out, or
        // the holder is null.
        return ((ColorDrawable) list.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
    }

    private static List<Notification> notifications(HomepageActivity activity) {
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void stationsAreListedSearchedAndRefreshed() {
        HomepageActivity activity = StandIn.launch();
        RadioFragment fragment = StandIn.select(activity, R.id.navigation_radio);
        RecyclerView list = rows(activity, R.id.rvRadio, 5);
        assertEquals("Radio Cahaya Iman", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        SearchView search = activity.findViewById(R.id.searchView);
        // The query is set without submitting. The filter matches case-insensitively, so "KIDS"
        // leaves only Madinah Kids, and an empty query brings back all five.
        search.setQuery("KIDS", false);
        rows(activity, R.id.rvRadio, 1);
        assertEquals("Madinah Kids", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        search.setQuery("", false);
        rows(activity, R.id.rvRadio, 5);
        // After the refresh ends, the full list still holds five stations.
        fragment.onRefresh();
        StandIn.await(() -> !((android.support.v4.widget.SwipeRefreshLayout) activity.findViewById(R.id.srlRadio)).isRefreshing());
        assertEquals(5, fragment.radioAdapter.getAllItems().size());
    }

    @Test
    public void aTappedStationPlaysPausesAndResumes() {
        HomepageActivity activity = StandIn.launch();
        RadioFragment fragment = StandIn.select(activity, R.id.navigation_radio);
        RecyclerView list = rows(activity, R.id.rvRadio, 5);
        StandIn.registerMedia(fragment.radioAdapter.getAllItems());
        StreamingManager manager = fragment.streamingManager;
        list.getChildAt(1).performClick();
        // State 6 is checked at once after the click, and state 3 only after waiting for it.
        assertEquals(6, manager.getPlayState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlCtlRadioPlayPause).getVisibility());
        StandIn.await(() -> manager.getPlayState() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clRadioCtlLayout).getVisibility());
        assertEquals("Menebar ilmu, merajut ukhuwah", ((TextView) activity.findViewById(R.id.tvRadioCtlSubtitle)).getText().toString());
        // Only the tapped row takes the selected colour; row 0 keeps the card colour.
        StandIn.await(() -> background(list, 1) == ContextCompat.getColor(activity, R.color.colorBackgroundSelected));
        assertEquals(ContextCompat.getColor(activity, R.color.colorBackgroundCard), background(list, 0));
        Notification notification = notifications(activity).get(0);
        assertEquals("openplayer", shadowOf(notification.contentIntent).getSavedIntent().getAction());

        View button = activity.findViewById(R.id.btnCtlRadioPlayPause);
        // Each click on the control bar toggles the state between 3 and 2 and keeps the same
        // station, whose id is that of row 1.
        button.performClick();
        assertEquals(2, manager.getPlayState());
        button.performClick();
        assertEquals(3, manager.getPlayState());
        assertEquals("radio-nurul-hikmah", manager.getCurrentStation().getId());
    }

    @Test
    public void aStationThatFailsReportsTheErrorAndGoesIdle() {
        HomepageActivity activity = StandIn.launch();
        RadioFragment fragment = StandIn.select(activity, R.id.navigation_radio);
        RecyclerView list = rows(activity, R.id.rvRadio, 5);
        AudioMetadata station = fragment.radioAdapter.getAllItems().get(2);
        // ShadowMediaPlayer needs MediaInfo for a data source before it can prepare it; here
        // 60_000 is the duration and 5_000 the preparation delay, both in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(station.getSource()), new ShadowMediaPlayer.MediaInfo(60_000, 5_000));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener captures the shadow of each MediaPlayer made, so the test can fire
        // an error on the one the tap created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        list.getChildAt(2).performClick();
        assertEquals(6, fragment.streamingManager.getPlayState());
        players.get(0).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        StandIn.await(() -> true);
        // After the error, the manager reports state 1 and the station's own state is 0. Its row
        // is back to the card colour, the control bar is gone and no notification remains.
        assertEquals(1, fragment.streamingManager.getPlayState());
        assertEquals(0, station.getPlayState());
        assertEquals(ContextCompat.getColor(activity, R.color.colorBackgroundCard), background(list, 2));
        assertEquals(View.GONE, activity.findViewById(R.id.clRadioCtlLayout).getVisibility());
        assertTrue(notifications(activity).isEmpty());
    }

    @Test
    public void aTappedSurahPlaysAndItsRowShowsItWhenTheTabIsOpenedAgain() {
        HomepageActivity activity = StandIn.launch();
        StandIn.select(activity, R.id.navigation_radio);
        rows(activity, R.id.rvRadio, 5);
        AudioFragment fragment = StandIn.select(activity, R.id.navigation_audio);
        RecyclerView list = rows(activity, R.id.rvQuran, 6);
        assertEquals("Yasin", ((TextView) list.getChildAt(1).findViewById(R.id.tvSurah)).getText().toString());
        StandIn.registerMedia(fragment.quranAdapter.getAllItems());
        list.getChildAt(1).performClick();
        StandIn.await(() -> fragment.streamingManager.getPlayState() == 3);
        StandIn.await(() -> background(list, 1) == ContextCompat.getColor(activity, R.color.colorBackgroundSelected));

        // The radio tab left playback alive after its listener goes, so it outlives this tab too.
        StandIn.select(activity, R.id.navigation_video);
        StandIn.select(activity, R.id.navigation_audio);
        // The list is looked up again after the tab returns, yet row 1 is selected again and the
        // current station is still the surah with id quran-036.
        RecyclerView again = rows(activity, R.id.rvQuran, 6);
        StandIn.await(() -> background(again, 1) == ContextCompat.getColor(activity, R.color.colorBackgroundSelected));
        assertEquals("quran-036", fragment.streamingManager.getCurrentStation().getId());
    }
}
