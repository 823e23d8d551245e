/*
 * Home screen view contract with no members beyond the MvpView marker.
 */
package id.rensalia.muslimedia.ui.homepage;

import id.rensalia.muslimedia.ui.base.MvpView;

public interface HomepageView extends MvpView {
}
