package id.rensalia.muslimedia.di.module;

import android.app.Activity;

/**
 * The activity whose screens an ActivityComponent injects.
 */
public final class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
