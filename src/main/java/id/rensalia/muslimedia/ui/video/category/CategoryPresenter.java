/*
 * Loads video categories for a CategoryView off the UI thread and delivers the outcome back on the
 * UI thread. Each callback reads the view again, so a view that is null by then simply drops the
 * result. No state is kept between calls.
 */
package id.rensalia.muslimedia.ui.video.category;

import id.rensalia.muslimedia.data.DataManager;
import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;
import id.rensalia.muslimedia.ui.base.BasePresenter;
import id.rensalia.muslimedia.util.SchedulerProvider;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class CategoryPresenter extends BasePresenter<CategoryView> {
    private final DataManager dataManager;
    private final SchedulerProvider schedulers;

    public CategoryPresenter(@NotNull DataManager dataManager, @NotNull SchedulerProvider schedulers) {
        this.dataManager = dataManager;
        this.schedulers = schedulers;
    }

    public final void loadCategories() {
        CategoryView currentView = getView();
        if (currentView != null) {
            currentView.showLoading();
        }

        // subscribeOn runs the fetch on the io scheduler. observeOn moves both callbacks onto the
        // ui scheduler, which the view calls need. The returned subscription is not stored.
        dataManager.fetchVideoCategories()
                .observeOn(schedulers.ui())
                .subscribeOn(schedulers.io())
                .subscribe(new Consumer<List<VideoCategoryItem>>() {

                    @Override
                    public final void accept(List<VideoCategoryItem> result) {
                        // The view is fetched again because it may have been detached while the
                        // request ran.
                        CategoryView view = CategoryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                            view.showCategories(result);
                            view.hideProgress();
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        // On failure the loading indicator is still hidden before the error is
                        // shown.
                        CategoryView view = CategoryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                            view.showError(error);
                            view.showProgress();
                        }
                    }
                });


    }
}
