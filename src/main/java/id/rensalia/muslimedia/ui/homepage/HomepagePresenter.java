/*
 * Home screen presenter whose loadContent asks the data manager for app version info. The fetch
 * runs on the io scheduler, and the result comes back on the ui scheduler. From that result it
 * saves the video category, Quran and radio versions through the same data manager.
 */
package id.rensalia.muslimedia.ui.homepage;

import id.rensalia.muslimedia.data.DataManager;
import id.rensalia.muslimedia.data.response.AppVersion;
import id.rensalia.muslimedia.ui.base.BasePresenter;
import id.rensalia.muslimedia.util.SchedulerProvider;

public final class HomepagePresenter extends BasePresenter<HomepageView> {
    private final DataManager dataManager;
    private final SchedulerProvider schedulers;

    public HomepagePresenter(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super();
        this.dataManager = dataManager;
        this.schedulers = schedulerProvider;
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final void loadContent() {
        // subscribeOn decides where the fetch runs regardless of its place in the chain, while
        // observeOn moves both callbacks onto the ui scheduler.
        this.dataManager.fetchUpdater().observeOn(this.schedulers.ui()).subscribeOn(this.schedulers.io()).subscribe(response -> {
            AppVersion appVersion = response.getData();
            getDataManager().updateVersions(appVersion.getVideoCategoryVersion(), appVersion.getQuranVersion(), appVersion.getRadioVersion());
        }, error -> {
            // A failed check stores nothing; the stored versions stand until the next start asks again.
        });
    }
}
