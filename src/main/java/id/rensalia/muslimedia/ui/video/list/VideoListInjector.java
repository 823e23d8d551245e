/*
 * Hands a presenter and an adapter to a VideoFragmentFactory by writing its fields directly. Only
 * the fragment is marked not null; the two values are not.
 */
package id.rensalia.muslimedia.ui.video.list;

import org.jetbrains.annotations.NotNull;

public final class VideoListInjector {
    public static void injectPresenter(@NotNull VideoFragmentFactory videoFragment, VideoListPresenter videoListPresenter) {
        videoFragment.mPresenter = videoListPresenter;
    }

    public static void injectAdapter(@NotNull VideoFragmentFactory videoFragment, VideoAdapter videoAdapter) {
        videoFragment.videoAdapter = videoAdapter;
    }
}
