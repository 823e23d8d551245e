/*
 * Screen contract for the category list: the presenter calls showLoading first, then hideLoading
 * together with either showCategories or showError.
 */
package id.rensalia.muslimedia.ui.video.category;

import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;
import id.rensalia.muslimedia.ui.base.ProgressView;

import java.util.List;

public interface CategoryView extends ProgressView<VideoCategoryItem> {
    void showError(Throwable error);

    void showCategories(List<VideoCategoryItem> categories);

    void showLoading();

    void hideLoading();
}
