/*
 * Hands a presenter and an adapter to a VideoRecommendationFragment by writing its fields
 * directly, with no checks on either value.
 */
package id.rensalia.muslimedia.ui.video.category;

public final class CategoryInjector {
    public static void injectPresenter(VideoRecommendationFragment fragment, CategoryPresenter videoCategoryPresenter) { fragment.presenter = videoCategoryPresenter; }

    public static void injectAdapter(VideoRecommendationFragment fragment, CategoryAdapter videoAdapter) { fragment.videoRecommendationAdapter = videoAdapter; }
}
