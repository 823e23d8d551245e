/*
 * Loads the radio list for a RadioView. loadRadioList shows the loading state, fetches the list on
 * the io scheduler and handles the outcome on the ui scheduler through two callbacks. Each
 * callback looks up the view again and does nothing if it is gone, since the fetch can end after
 * the view has left.
 */
package id.rensalia.muslimedia.ui.radio;

import id.rensalia.muslimedia.data.DataManager;
import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.ui.base.BasePresenter;
import id.rensalia.muslimedia.util.SchedulerProvider;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RadioPresenter extends BasePresenter<RadioView> {

        private final DataManager dataManager;
        private final SchedulerProvider schedulers;

        public RadioPresenter(DataManager dataManager, SchedulerProvider schedulers) {
                Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
                Intrinsics.checkParameterIsNotNull(schedulers, "schedulers");
                this.dataManager = dataManager;
                this.schedulers = schedulers;
        }

        public final void loadRadioList() {
                RadioView view = getView();
                if (view != null) {
                        view.showLoading();
                }

                // The success callback is built before the subscription. After the list reaches
                // the view, it hides the empty state, shows the playback controls and hides the
                // progress indicator, in that order.
                Consumer<List<AudioMetadata>> resultConsumer = new Consumer<List<AudioMetadata>>() {

                        @Override
                        public final void accept(List<AudioMetadata> list) {
                                RadioView view = getView();
                                if (view != null) {
                                        view.hideLoading();
                                        Intrinsics.checkExpressionValueIsNotNull(list, "result");
                                        view.onResult(list);
                                        view.hideEmptyState();
                                        view.showPlaybackControls();
                                        view.hideProgress();
                                }

                        }
                };
                // subscribeOn keeps the fetch off the ui thread, and observeOn brings both
                // callbacks back to the ui scheduler, where view updates must happen.
                dataManager.fetchRadioList().subscribeOn(schedulers.io()).observeOn(schedulers.ui()).subscribe(resultConsumer, new Consumer<Throwable>() {

                        @Override
                        public final void accept(Throwable th) {
                                // On failure the view gets the error and then showProgress, and
                                // the empty state is left as it was.
                                RadioView view = getView();
                                if (view != null) {
                                        view.hideLoading();
                                        Intrinsics.checkExpressionValueIsNotNull(th, "error");
                                        view.onError(th);
                                        view.showProgress();
                                }

                        }
                });
        }
}
