/*
 * Assigns a ready presenter to the activity's public presenter field, the only member this
 * injector fills.
 */
package id.rensalia.muslimedia.ui.homepage;

public final class HomepageActivityInjector {

    public static void injectPresenter(HomepageActivity homepageActivity, HomepagePresenter homepagePresenter) {
        homepageActivity.presenter = homepagePresenter;
    }
}
