/*
 * Drives HomepageActivity through StandIn.launch and StandIn.select and checks the toolbar title,
 * the bottom navigation, which fragment each tab shows, the options menu intents and the about
 * dialog. current() reads whatever fragment fills fragmentContainer. clickMenu() clicks an options
 * item through Robolectric's activity shadow, asserts the click was handled, and takes the next
 * intent the activity started.
 */
package id.rensalia.muslimedia;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import id.rensalia.muslimedia.ui.audio.AudioFragment;
import id.rensalia.muslimedia.ui.homepage.HomepageActivity;
import id.rensalia.muslimedia.ui.radio.RadioFragment;
import id.rensalia.muslimedia.ui.video.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {
    /**
     * Web address of the app's store listing, on which the share text and the rate-app fallback
     * are checked.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=id.rensalia.muslimedia";

    private static Fragment current(HomepageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static Intent clickMenu(HomepageActivity activity, int item) {
        assertTrue(shadowOf(activity).clickMenuItem(item));
        // Robolectric hands back null when no activity was started, which the suggestion fallback
        // test leaves unused.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsToolbarNavigationAndVideoTab() {
        HomepageActivity activity = StandIn.launch();
        assertEquals("Muslimedia", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Video starts selected though it is the third of the three items.
        assertEquals(R.id.navigation_video, navigation.getSelectedItemId());
        Menu menu = navigation.getMenu();
        assertEquals(3, menu.size());
        assertEquals("Audio", menu.getItem(0).getTitle());
        assertEquals("Video", menu.getItem(2).getTitle());
        assertTrue(current(activity) instanceof VideoFragment);
        assertNotNull((RecyclerView) activity.findViewById(R.id.rvVideoCategory));
    }

    @Test
    public void tabsReplaceTheScreenAndOnlyVideoIsRebuiltWhenReselected() {
        HomepageActivity activity = StandIn.launch();
        Fragment video = current(activity);
        // Reselecting Video yields a new fragment instance, while Audio and Radio keep theirs.
        assertNotSame(video, StandIn.select(activity, R.id.navigation_video));
        assertTrue(current(activity) instanceof VideoFragment);

        // A video list sets its own title; any tab puts the app title back.
        activity.setToolbarTitle("Fiqih Ibadah", true);
        Fragment audio = StandIn.select(activity, R.id.navigation_audio);
        assertTrue(audio instanceof AudioFragment);
        assertEquals("Muslimedia", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Zero here means the up arrow was turned off along with the title being restored.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertSame(audio, StandIn.select(activity, R.id.navigation_audio));

        Fragment radio = StandIn.select(activity, R.id.navigation_radio);
        assertTrue(radio instanceof RadioFragment);
        assertSame(radio, StandIn.select(activity, R.id.navigation_radio));
    }

    @Test
    public void shareAndRateOpenTheStore() {
        HomepageActivity activity = StandIn.launch();
        // Share goes through a chooser whose wrapped intent carries the text.
        Intent chooser = clickMenu(activity, R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text is the store address, a blank line, then the advertorial string.
        assertTrue(text.startsWith(STORE + "\n\n"));
        assertTrue(text.endsWith(activity.getString(R.string.app_name_advertorial)));

        // Without checkActivities Robolectric records any started intent, so the market-scheme
        // link is what the app tries first.
        assertEquals("market://details?id=id.rensalia.muslimedia", clickMenu(activity, R.id.menu_rate_app).getDataString());

        // With no store app the listing opens as a web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        // Only the web intent is made resolvable, so the market link fails and the app falls back
        // to this address.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertEquals(STORE, clickMenu(activity, R.id.menu_rate_app).getDataString());
    }

    @Test
    public void suggestionsGoToTheMailAppOrAToast() {
        HomepageActivity activity = StandIn.launch();
        Intent mail = clickMenu(activity, R.id.menu_send_suggestion);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is sent as a percent-encoded query on the mailto address.
        assertEquals("mailto:support@rensalia.id?subject=Muslimedia%20suggestion", mail.getDataString());

        // No resolver is registered for SENDTO here, so starting the mail intent fails and the app
        // shows a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        clickMenu(activity, R.id.menu_send_suggestion);
        assertEquals("No email app is available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndCloses() {
        HomepageActivity activity = StandIn.launch();
        clickMenu(activity, R.id.menu_about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The version shown is the version name after a "v " prefix.
        assertEquals("v 1.0", ((TextView) dialog.findViewById(R.id.text_about_version)).getText().toString());
        // The close button dismisses the dialog, which the next line checks.
        dialog.findViewById(R.id.btn_about_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
