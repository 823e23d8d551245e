package id.rensalia.muslimedia;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import id.rensalia.muslimedia.ui.homepage.HomepageActivity;
import id.rensalia.muslimedia.ui.video.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {

    @Test
    public void startShowsToolbarNavigationAndVideoTab() {
        HomepageActivity activity = StandIn.launch();
        assertEquals("Muslimedia", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_video, navigation.getSelectedItemId());
        Menu menu = navigation.getMenu();
        assertEquals(3, menu.size());
        assertEquals("Audio", menu.getItem(0).getTitle());
        assertEquals("Video", menu.getItem(2).getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof VideoFragment);
        assertNotNull((RecyclerView) activity.findViewById(R.id.rvVideoCategory));
    }
}
