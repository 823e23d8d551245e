/*
 * Gives every activity that extends it two helpers: a per-instance cache for view lookups, and a
 * dependency-injection component that is built lazily. The component is made from an
 * ActivityModule tied to this activity plus the application-wide component.
 */
package id.rensalia.muslimedia.ui.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import id.rensalia.muslimedia.MuslimediaApp;
import id.rensalia.muslimedia.di.component.ActivityComponent;
import id.rensalia.muslimedia.di.component.ActivityComponentBuilder;
import id.rensalia.muslimedia.di.module.ActivityModule;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {

    private HashMap _$_findViewCache;
    private ActivityComponent activityComponent;

    // Looks views up once and keeps them by id.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A null result is stored too, but the null check above treats it as a miss, so an absent
        // id is searched again on every call.
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * The component is built on the first call and reused afterwards, so all injections during
     * this activity's lifetime share one component; the application component is fetched from
     * MuslimediaApp through this context.
     */
    public final ActivityComponent getActivityComponent() {
        if (this.activityComponent == null) {
            this.activityComponent = ActivityComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(MuslimediaApp.Companion.get(this).getComponent())
                .build();
        }
        return this.activityComponent;
    }
}
