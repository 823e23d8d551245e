/*
 * Fills each screen's fields by hand through that screen's Injector helpers, not by reflection. A
 * screen calls inject once, from onCreate in AudioFragment. Each call reads the shared objects
 * from the ApplicationComponent at that moment. Builder collects the parts, and build passes the
 * builder to the private constructor.
 */
package id.rensalia.muslimedia.di.component;

import id.rensalia.muslimedia.data.DataManager;
import id.rensalia.muslimedia.di.module.ActivityModule;
import id.rensalia.muslimedia.ui.audio.AudioFragment;
import id.rensalia.muslimedia.ui.audio.QuranAdapter;
import id.rensalia.muslimedia.ui.audio.QuranInjector;
import id.rensalia.muslimedia.ui.audio.QuranPresenter;
import id.rensalia.muslimedia.ui.homepage.HomepageActivity;
import id.rensalia.muslimedia.ui.homepage.HomepageActivityInjector;
import id.rensalia.muslimedia.ui.homepage.HomepagePresenter;
import id.rensalia.muslimedia.ui.radio.RadioAdapter;
import id.rensalia.muslimedia.ui.radio.RadioFragment;
import id.rensalia.muslimedia.ui.radio.RadioInjector;
import id.rensalia.muslimedia.ui.radio.RadioPresenter;
import id.rensalia.muslimedia.ui.video.category.CategoryAdapter;
import id.rensalia.muslimedia.ui.video.category.CategoryInjector;
import id.rensalia.muslimedia.ui.video.category.CategoryPresenter;
import id.rensalia.muslimedia.ui.video.category.VideoRecommendationFragment;
import id.rensalia.muslimedia.ui.video.list.VideoAdapter;
import id.rensalia.muslimedia.ui.video.list.VideoFragmentFactory;
import id.rensalia.muslimedia.ui.video.list.VideoListInjector;
import id.rensalia.muslimedia.ui.video.list.VideoListPresenter;
import id.rensalia.muslimedia.util.SchedulerProvider;

/**
 * The activity component: each screen gets a new presenter and adapter through its Injector,
 * while the DataManager, SchedulerProvider and StreamingManager come from the application
 * component and are shared.
 */
public final class ActivityComponentBuilder implements ActivityComponent {
    /**
     * Must be set through Builder before any inject call, because every inject reads DataManager,
     * SchedulerProvider or StreamingManager from it.
     */
    private final ApplicationComponent applicationComponent;

    private ActivityComponentBuilder(Builder builder) {
        this.applicationComponent = builder.applicationComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the application component's single instance on every call, so all presenters built
     * here share one DataManager.
     */
    private DataManager dataManager() {
        return applicationComponent.getDataManager();
    }

    private SchedulerProvider schedulers() {
        return applicationComponent.getSchedulerProvider();
    }

    @Override
    public void inject(HomepageActivity homepageActivity) {
        // Each call builds a new presenter, so injecting the same activity twice replaces the
        // earlier presenter.
        HomepageActivityInjector.injectPresenter(homepageActivity, new HomepagePresenter(dataManager(), schedulers()));
    }

    @Override
    public void inject(AudioFragment audioFragment) {
        // The StreamingManager is the app-wide one, so the Quran and radio tabs drive the same
        // player. Its single listener is whichever screen registered last. The adapter and
        // presenter are new for this fragment.
        QuranInjector.injectStreamer(audioFragment, applicationComponent.getStreamingManager());
        QuranInjector.injectPlayer(audioFragment, new QuranAdapter());
        QuranInjector.injectPresenter(audioFragment, new QuranPresenter(dataManager(), schedulers()));
    }

    @Override
    public void inject(RadioFragment radioFragment) {
        // Same wiring as the Quran tab, with the radio adapter and presenter instead.
        RadioInjector.injectStreamer(radioFragment, applicationComponent.getStreamingManager());
        RadioInjector.injectPlayer(radioFragment, new RadioAdapter());
        RadioInjector.injectPresenter(radioFragment, new RadioPresenter(dataManager(), schedulers()));
    }

    @Override
    public void inject(VideoRecommendationFragment videoRecommendationFragment) {
        // A new presenter and adapter for each injected fragment; nothing from an earlier screen
        // is reused.
        CategoryInjector.injectPresenter(videoRecommendationFragment, new CategoryPresenter(dataManager(), schedulers()));
        CategoryInjector.injectAdapter(videoRecommendationFragment, new CategoryAdapter());
    }

    @Override
    public void inject(VideoFragmentFactory videoFragment) {
        VideoListInjector.injectPresenter(videoFragment, new VideoListPresenter(dataManager(), schedulers()));
        VideoListInjector.injectAdapter(videoFragment, new VideoAdapter());
    }

    /**
     * Setters return this so calls can be chained, for example
     * builder().applicationComponent(app).activityModule(module).build().
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public final Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public final Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
            return this;
        }

        /**
         * Each call returns a new component holding the applicationComponent the builder had at
         * that moment.
         */
        public final ActivityComponent build() {
            return new ActivityComponentBuilder(this);
        }
    }
}
