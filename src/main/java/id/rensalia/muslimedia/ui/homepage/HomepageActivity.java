/*
 * Main screen that hosts one fragment at a time in a container and switches among audio, radio and
 * video fragments from a bottom navigation bar, resetting the toolbar to the app name on each
 * switch. onCreate sets up injection, layout, toolbar and navigation, shows the video fragment,
 * then attaches the injected presenter and starts its content load; onDestroy detaches the
 * presenter. Share, rate, suggestion and about menu items are routed to ViewUtils.
 */
package id.rensalia.muslimedia.ui.homepage;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.di.component.ActivityComponent;
import id.rensalia.muslimedia.ui.audio.AudioFragment;
import id.rensalia.muslimedia.ui.base.BaseActivity;
import id.rensalia.muslimedia.ui.radio.RadioFragment;
import id.rensalia.muslimedia.ui.video.VideoBackHandler;
import id.rensalia.muslimedia.ui.video.VideoFragment;
import id.rensalia.muslimedia.util.BottomNavigationHelper;
import id.rensalia.muslimedia.util.ViewUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomepageActivity extends BaseActivity implements HomepageView {

    /**
     * Kept apart from BaseActivity's map and used only by this class's own override of the cached
     * lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Public so the injector can assign it; onCreate and onDestroy read it without a null check,
     * so injection has to run before either.
     */
    public HomepagePresenter presenter;

    /**
     * Each known item builds a lambda that replaces the container's fragment with a new instance
     * under that fragment's tag and resets the toolbar, then passes it to ViewUtils.inTransaction;
     * returning true lets the bar mark the item as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem menuItem) {
            FragmentManager fragmentManager;
            Function1<FragmentTransaction, Unit> showFragment;
            switch (menuItem.getItemId()) {
                case R.id.navigation_audio:
                    fragmentManager = HomepageActivity.this.getSupportFragmentManager();
                    showFragment = transaction -> {
                        transaction.replace(R.id.fragmentContainer, new AudioFragment(), AudioFragment.Companion.getFragmentTag());
                        setToolbarTitle$default(HomepageActivity.this, null, false, 3, null);
                        return Unit.INSTANCE;
                    };
                    break;
                case R.id.navigation_radio:
                    fragmentManager = HomepageActivity.this.getSupportFragmentManager();
                    showFragment = transaction -> {
                        transaction.replace(R.id.fragmentContainer, new RadioFragment(), RadioFragment.Companion.getFragmentTag());
                        setToolbarTitle$default(HomepageActivity.this, null, false, 3, null);
                        return Unit.INSTANCE;
                    };
                    break;
                case R.id.navigation_video:
                    fragmentManager = HomepageActivity.this.getSupportFragmentManager();
                    showFragment = transaction -> {
                        transaction.replace(R.id.fragmentContainer, new VideoFragment(), VideoFragment.Companion.getFragmentTag());
                        setToolbarTitle$default(HomepageActivity.this, null, false, 3, null);
                        return Unit.INSTANCE;
                    };
                    break;
                // Unknown ids change nothing but are still reported as handled.
                default:
                    return true;
            }
            ViewUtils.inTransaction(fragmentManager, showFragment, false);
            return true;
        }
    };
    /**
     * Reselecting video swaps in a fresh VideoFragment, which resets that tab; reselecting audio
     * or radio does nothing.
     */
    private final BottomNavigationView.OnNavigationItemReselectedListener navigationReselectedListener = new BottomNavigationView.OnNavigationItemReselectedListener() {
        @Override
        public final void onNavigationItemReselected(MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.navigation_video) {
                FragmentManager fragmentManager = HomepageActivity.this.getSupportFragmentManager();
                ViewUtils.inTransaction(fragmentManager, transaction -> {
                    transaction.replace(R.id.fragmentContainer, new VideoFragment(), VideoFragment.Companion.getFragmentTag());
                    setToolbarTitle$default(HomepageActivity.this, null, false, 3, null);
                    return Unit.INSTANCE;
                }, false);
            }
        }
    };

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    // Bit 1 of the mask selects the default title, bit 2 the default flag.
    public static void setToolbarTitle$default(HomepageActivity homepageActivity, String str, boolean z, int i, Object obj) {
        // Every caller in this class passes mask 3, which sets both bits, so the title becomes the
        // app_name string and the up button is hidden.
        if ((i & 1) != 0) {
            str = homepageActivity.getString(R.string.app_name);
        }
        if ((i & 2) != 0) {
            z = false;
        }
        homepageActivity.setToolbarTitle(str, z);
    }

    /**
     * z switches both the up arrow and the home icon; the title is set first, then the toolbar is
     * installed again as the support action bar on every call.
     */
    public final void setToolbarTitle(String str, boolean z) {
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        toolbar.setTitle(str);
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(z);
            actionBar.setDisplayShowHomeEnabled(z);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow runs the same path as the system back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the last fragment in the manager's list decides what
        // follows: a VideoBackHandler gets its own onBackPressed, otherwise a VideoFragment puts
        // the toolbar back to the app name with no up button.
        FragmentManager fragmentManager = getSupportFragmentManager();
        int size = fragmentManager.getFragments().size() - 1;
        fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.getFragments().get(size);
        if (fragment instanceof VideoBackHandler) {
            ((VideoBackHandler) fragment).onBackPressed();
        } else if (fragment instanceof VideoFragment) {
            setToolbarTitle$default(this, null, false, 3, null);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The component comes from BaseActivity's lazy builder; inject must fill presenter here,
        // because it is dereferenced below.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
        }
        // The layout must be in place before the toolbar and navigation views are looked up.
        setContentView(R.layout.activity_homepage);
        setToolbarTitle$default(this, null, false, 3, null);
        // Video is the first screen, so its item starts selected; no listener is set yet.
        ((BottomNavigationView) _$_findCachedViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_video);
        ((BottomNavigationView) _$_findCachedViewById(R.id.navigation)).setOnNavigationItemSelectedListener(this.navigationSelectedListener);
        ((BottomNavigationView) _$_findCachedViewById(R.id.navigation)).setOnNavigationItemReselectedListener(this.navigationReselectedListener);
        BottomNavigationHelper bottomNavigationHelper = BottomNavigationHelper.INSTANCE;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) _$_findCachedViewById(R.id.navigation);
        bottomNavigationHelper.disableShiftMode(bottomNavigationView);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The first video fragment is placed without touching the toolbar, which was already set
        // to the app name above.
        ViewUtils.inTransaction(fragmentManager, transaction -> {
            transaction.replace(R.id.fragmentContainer, new VideoFragment(), VideoFragment.Companion.getFragmentTag());
            return Unit.INSTANCE;
        }, false);
        // The presenter is attached before its update check starts and stays attached until
        // onDestroy.
        HomepagePresenter homepagePresenter = this.presenter;
        homepagePresenter.attachView(this);
        HomepagePresenter homepagePresenter2 = this.presenter;
        homepagePresenter2.loadContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homepage_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HomepagePresenter homepagePresenter = this.presenter;
        homepagePresenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A null menu item gives a null id, which matches no branch and falls through to the
        // superclass.
        Integer itemId = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        if (itemId != null && itemId.intValue() == R.id.menu_share) {
            ViewUtils.shareApp(this);
            return true;
        }
        if (itemId != null && itemId.intValue() == R.id.menu_rate_app) {
            ViewUtils.rateApp(this);
            return true;
        }
        if (itemId != null && itemId.intValue() == R.id.menu_send_suggestion) {
            ViewUtils.sendSuggestion(this);
            return true;
        }
        if (itemId != null && itemId.intValue() == R.id.menu_about) {
            ViewUtils.showAbout(this);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
