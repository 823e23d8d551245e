/*
 * Screen contract for video lists: showVideos replaces the list with a first page, appendVideos
 * adds a later page, and loading and errors are reported separately.
 */
package id.rensalia.muslimedia.ui.video.list;

import id.rensalia.muslimedia.data.response.VideoItem;
import id.rensalia.muslimedia.ui.base.ProgressView;

import java.util.List;

public interface VideoListView extends ProgressView<VideoItem> {
    void showError(Throwable error);

    void showVideos(List<VideoItem> videos);

    void showLoading();

    void hideLoading();

    void appendVideos(List<VideoItem> videos);
}
