/*
 * Holds one view reference from attachView until detachView; getView returns null before the first
 * attach and after a detach.
 */
package id.rensalia.muslimedia.ui.base;

public class BasePresenter<T extends MvpView> {
    private T view;

    public void attachView(T t) {
        this.view = t;
    }

    public void detachView() {
        this.view = null;
    }

    public final T getView() {
        return this.view;
    }
}
