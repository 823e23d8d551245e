/*
 * End-to-end video tab tests against StandIn.SERVER: the category list, toasts on failed loads,
 * playlist paging with the bottom bar hiding and showing, back navigation, a channel list opening
 * a video, and VideoListPresenter's retry after a failed page. categories() waits until both
 * categories are in the adapter and laid out as rows, and videos() waits until the list exists and
 * its adapter holds a given number of videos. Tests that change the muslimedia.api property or the
 * RxJava error handler rely on tearDown to put both back.
 */
package id.rensalia.muslimedia;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import id.rensalia.muslimedia.data.local.AppPreferences;
import id.rensalia.muslimedia.data.response.VideoItem;
import id.rensalia.muslimedia.ui.homepage.HomepageActivity;
import id.rensalia.muslimedia.ui.video.VideoFragment;
import id.rensalia.muslimedia.ui.video.category.VideoRecommendationFragment;
import id.rensalia.muslimedia.ui.video.list.VideoAdapter;
import id.rensalia.muslimedia.ui.video.list.VideoFragmentFactory;
import id.rensalia.muslimedia.ui.video.list.VideoListPresenter;
import id.rensalia.muslimedia.ui.video.list.VideoListView;
import id.rensalia.muslimedia.util.SchedulerProvider;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @After
    public void tearDown() {
        // StandIn sets the property in its static block, which runs only once, so a test that
        // points it elsewhere would otherwise leave the next test with an unreachable address.
        System.setProperty("muslimedia.api", StandIn.SERVER.baseUrl());
        // Drops the error handler that failedLoadsShowAToast installs.
        RxJavaPlugins.reset();
    }

    private static RecyclerView categories(HomepageActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvVideoCategory);
        // The adapter count alone does not mean rows are attached, and getChildAt needs them.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return list;
    }

    private static RecyclerView videos(HomepageActivity activity, int count) {
        StandIn.await(() -> {
            // The list view exists only once the playlist fragment is attached, so it is looked up
            // inside the condition and checked for null.
            RecyclerView list = activity.findViewById(R.id.rvVideoList);
            return list != null && ((VideoAdapter) list.getAdapter()).getVideos().size() == count;
        });
        return activity.findViewById(R.id.rvVideoList);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Fragment current(HomepageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void categoriesAreShownCachedAndRefreshed() {
        HomepageActivity activity = StandIn.launch();
        // Child 1 is the second category.
        View row = categories(activity).getChildAt(1);
        assertEquals("Murottal Juz 'Amma", text(row, R.id.tvCategoryName));
        assertEquals("23 videos", text(row, R.id.tvCategoryCount));
        // After a successful load the flag is false; the default of true makes a missing key fail
        // too.
        assertFalse(new id.rensalia.muslimedia.data.local.AppPreferences(activity).getBoolean("video_category_must_update", true));
        // Opened again after another tab, the categories are read back from the database.
        StandIn.select(activity, R.id.navigation_radio);
        StandIn.select(activity, R.id.navigation_video);
        assertEquals("23 videos", text(categories(activity).getChildAt(1), R.id.tvCategoryCount));
        // Neither load showed an error toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        VideoRecommendationFragment fragment = (VideoRecommendationFragment) current(activity).getChildFragmentManager().findFragmentById(R.id.videoContainer);
        // onRefresh is called directly, then the wait checks that the two categories are back in
        // the adapter.
        fragment.onRefresh();
        StandIn.await(() -> fragment.videoRecommendationAdapter.getCategories().size() == 2);
    }

    @Test
    public void failedLoadsShowAToast() throws Exception {
        // Touching SERVER runs StandIn's static block now, so its setting of the property cannot
        // later overwrite the address set below.
        StandIn.SERVER.baseUrl();
        // The socket takes a free port and is closed before launch, so nothing listens there and
        // requests fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("muslimedia.api", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        // A failed version check reaches no unhandled-error handler, which would end the app.
        List<Throwable> unhandled = new ArrayList<>();
        // Any error reaching RxJava's global handler lands in the list instead.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        HomepageActivity activity = StandIn.launch();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text carries the failing host.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        int shown = ShadowToast.shownToastCount();
        // The Radio tab's load fails as well and adds a second toast.
        StandIn.select(activity, R.id.navigation_radio);
        StandIn.await(() -> ShadowToast.shownToastCount() > shown);
        assertTrue(unhandled.isEmpty());
        // A list whose request failed is asked of the network again.
        AppPreferences prefs = new AppPreferences(activity);
        // Both flags stay true after the failures.
        assertTrue(prefs.getBoolean("video_category_must_update", true));
        assertTrue(prefs.getBoolean("radio_must_update", true));
    }

    @Test
    public void aCategoryOpensItsPlaylistPageByPageAndBackReturns() {
        HomepageActivity activity = StandIn.launch();
        // Row 0 is the Fiqih Ibadah category.
        categories(activity).getChildAt(0).performClick();
        RecyclerView list = videos(activity, 10);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Fiqih Ibadah", toolbar.getTitle());
        // The up arrow is on while a video list is shown.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        StandIn.await(() -> list.getChildCount() > 0);
        assertEquals("Fiqih Ibadah #01 - Thaharah", text(list.getChildAt(0), R.id.tvVideoTitle));
        assertEquals("Kajian Harian Nusantara", text(list.getChildAt(0), R.id.tvVideoLecture));
        // Waits for the thumbnail to be loaded into row 0.
        StandIn.await(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.ivVideoThumbnail)).getDrawable() != null);
        list.scrollBy(0, 5000);
        // Scrolling to the end adds the footer at once: 10 videos plus it make 11 rows.
        assertEquals(11, list.getAdapter().getItemCount());
        videos(activity, 20);
        // The distance scrolled down passes the listener's limit, so the next scroll hides the bar.
        list.scrollBy(0, 30);
        assertEquals(View.GONE, activity.findViewById(R.id.navigation).getVisibility());
        list.scrollBy(0, 5000);
        // The third page holds the last 3 of the 23 videos.
        videos(activity, 23);
        list.scrollBy(0, 5000);
        // With no page left the footer is gone, so the count equals the video count.
        StandIn.await(() -> list.getAdapter().getItemCount() == 23);
        list.scrollBy(0, -100000);
        // Scrolling back to the top brings the bar back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());

        // Up pops the list, which restores the app title and removes the arrow.
        activity.onSupportNavigateUp();
        StandIn.await(() -> current(activity) instanceof VideoFragment);
        assertEquals("Muslimedia", toolbar.getTitle());
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        // Reselecting Video from a list drops the list and rebuilds the tab.
        categories(activity).getChildAt(1).performClick();
        videos(activity, 10);
        assertEquals("Murottal Juz 'Amma", toolbar.getTitle());
        StandIn.select(activity, R.id.navigation_video);
        StandIn.await(() -> current(activity) instanceof VideoFragment);
        // The back stack is emptied, so Back cannot return to the dropped list.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Muslimedia", toolbar.getTitle());
        categories(activity);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChannelListsItsNewestVideosAndATapOpensOne() {
        HomepageActivity activity = StandIn.launch();
        // Opens a channel list straight from the factory, with "channel" as the kind, on the back
        // stack.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, VideoFragmentFactory.newInstance("UCmurottalNusantara0002", "Murottal Nusantara", "channel"))
                .addToBackStack(null).commit();
        RecyclerView list = videos(activity, 10);
        List<VideoItem> items = ((VideoAdapter) list.getAdapter()).getVideos();
        // The first item in the list is the channel's newest video.
        assertEquals("mnNasyid002", items.get(0).getVideoId());
        list.scrollBy(0, 5000);
        videos(activity, 20);
        StandIn.await(() -> list.getChildCount() > 0);
        // The first row was recycled after scrolling, so the test scrolls back and waits for its
        // holder.
        list.scrollToPosition(0);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A tap opens a view intent whose address ends in the item's video id.
        assertEquals("https://www.youtube.com/watch?v=mnNasyid002", intent.getDataString());
    }

    @Test
    public void aFailedPageIsAskedForAgainByTheNextLoad() {
        // Runs StandIn's static block first, so the property points at SERVER before the app's
        // data layer is used.
        StandIn.SERVER.baseUrl();
        List<String> calls = new ArrayList<>();
        List<VideoItem> shown = new ArrayList<>();
        // The presenter gets the app component's DataManager and a new SchedulerProvider, with no
        // screen attached.
        VideoListPresenter presenter = new VideoListPresenter(
                MuslimediaApp.Companion.get(RuntimeEnvironment.getApplication()).getComponent().getDataManager(), new SchedulerProvider());
        presenter.attachView(new VideoListView() {
            public void showError(Throwable error) { calls.add("error"); }
            public void showVideos(List<VideoItem> videos) { shown.addAll(videos); }
            public void appendVideos(List<VideoItem> videos) { shown.addAll(videos); }
            public void showLoading() { calls.add("loading"); }
            public void hideLoading() { calls.add("loaded"); }
            public void showProgress() { }
            public void hideProgress() { }
        });
        presenter.loadPlaylistVideos(10, "PLkhFiqihIbadah01");
        StandIn.await(() -> shown.size() == 10);
        // The server has no data for this playlist, so this page fails and showError is called.
        presenter.loadMorePlaylistVideos(10, "PLnoSuchPlaylist");
        StandIn.await(() -> calls.contains("error"));
        presenter.loadMorePlaylistVideos(10, "PLkhFiqihIbadah01");
        StandIn.await(() -> shown.size() == 20);
        // The retry still returns items 11 to 20, so the failed call did not move the paging on.
        assertEquals("khFiqih-011", shown.get(10).getVideoId());
        presenter.loadMorePlaylistVideos(10, "PLkhFiqihIbadah01");
        // The third page holds the last 3 videos.
        StandIn.await(() -> shown.size() == 23);
        calls.clear();
        presenter.loadMorePlaylistVideos(10, "PLkhFiqihIbadah01");
        // Past the last page a further load only calls hideLoading, once, with no showLoading.
        assertEquals(1, calls.size());
        assertEquals("loaded", calls.get(0));
    }
}
