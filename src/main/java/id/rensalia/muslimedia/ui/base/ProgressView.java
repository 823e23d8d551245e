/*
 * View contract that adds calls to show and hide a progress indicator on top of MvpView.
 */
package id.rensalia.muslimedia.ui.base;

public interface ProgressView<V> extends MvpView {
    void hideProgress();

    void showProgress();
}
