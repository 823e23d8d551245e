/*
 * Marker interface with no methods, used as the bound for a presenter's view type.
 */
package id.rensalia.muslimedia.ui.base;

public interface MvpView {
}
