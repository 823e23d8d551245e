/*
 * Loads the Quran audio list for a QuranView and passes item changes on to the DataManager.
 * loadQuranList shows the loading state, runs the fetch on the io scheduler and handles the
 * outcome on the ui scheduler through one of two callbacks. Each callback asks for the view again
 * and skips every update when there is none, since the fetch can finish after the view is gone.
 * updateMedia forwards one AudioMetadata to the DataManager unchanged.
 */
package id.rensalia.muslimedia.ui.audio;

import id.rensalia.muslimedia.data.DataManager;
import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.ui.base.BasePresenter;
import id.rensalia.muslimedia.util.SchedulerProvider;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class QuranPresenter extends BasePresenter<QuranView> {

        private final DataManager dataManager;
        private final SchedulerProvider schedulers;

        public QuranPresenter(DataManager dataManager, SchedulerProvider schedulers) {
                Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
                Intrinsics.checkParameterIsNotNull(schedulers, "schedulers");
                this.dataManager = dataManager;
                this.schedulers = schedulers;
        }

        /**
         * Throws before the DataManager is touched when newMedia is null.
         */
        public final void updateMedia(AudioMetadata newMedia) {
                Intrinsics.checkParameterIsNotNull(newMedia, "newMedia");
                this.dataManager.updateMedia(newMedia);
        }

        public final void loadQuranList() {
                QuranView view = getView();
                if (view != null) {
                        view.showLoading();
                }

                // subscribeOn keeps the fetch off the ui thread, and observeOn moves both
                // callbacks back to the ui scheduler, which the view updates need.
                dataManager.fetchQuranList().subscribeOn(schedulers.io()).observeOn(schedulers.ui()).subscribe(new Consumer<List<AudioMetadata>>() {

                        @Override
                        public final void accept(List<AudioMetadata> list) {
                                QuranView view = getView();
                                if (view != null) {
                                        view.hideLoading();
                                        Intrinsics.checkExpressionValueIsNotNull(list, "result");
                                        // On success the list reaches the view before the playback
                                        // controls and status are refreshed, and the progress
                                        // indicator is hidden last.
                                        view.onResult(list);
                                        view.showPlaybackControls();
                                        view.updatePlaybackStatus();
                                        view.hideProgress();
                                }

                        }
                }, new Consumer<Throwable>() {

                        @Override
                        public final void accept(Throwable th) {
                                QuranView view = getView();
                                if (view != null) {
                                        view.hideLoading();
                                        Intrinsics.checkExpressionValueIsNotNull(th, "error");
                                        // On failure the view gets the error and then
                                        // showProgress, the opposite of the success path's
                                        // hideProgress.
                                        view.onError(th);
                                        view.showProgress();
                                }

                        }
                });
        }
}
