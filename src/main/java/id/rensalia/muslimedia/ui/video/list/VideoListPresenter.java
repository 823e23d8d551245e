/*
 * Loads pages of videos for a VideoListView from a playlist or a channel, fetching on the io
 * scheduler and reporting back on the ui scheduler. A first load replaces the shown list through
 * showVideos. A load-more call uses the stored page token to fetch the next page and adds it
 * through appendVideos. One nextPageToken field is shared by all four loads, so a load-more must
 * follow a first load of the same source for the token to belong to it.
 */
package id.rensalia.muslimedia.ui.video.list;

import id.rensalia.muslimedia.data.DataManager;
import id.rensalia.muslimedia.ui.base.BasePresenter;
import id.rensalia.muslimedia.util.SchedulerProvider;

import org.jetbrains.annotations.NotNull;

public final class VideoListPresenter extends BasePresenter<VideoListView> {
    private final DataManager dataManager;
    private final SchedulerProvider schedulers;
    /**
     * Written from each successful response. While it is null, both load-more methods stop before
     * fetching.
     */
    private String nextPageToken;

    public VideoListPresenter(@NotNull DataManager dataManager, @NotNull SchedulerProvider schedulers) {
        this.dataManager = dataManager;
        this.schedulers = schedulers;
    }

    public final void loadPlaylistVideos(int maxResults, @NotNull String playlistId) {
        VideoListView view = getView();
        if (view != null) {
            view.showLoading();
        }

        // The playlist fetch takes maxResults before the id, the reverse of the channel call.
        dataManager.fetchPlaylistVideos(maxResults, playlistId)
                .observeOn(schedulers.ui())
                .subscribeOn(schedulers.io())
                .subscribe(
                        response -> {
                            VideoListView currentView = getView();
                            if (currentView != null) {
                                // The token is stored only while a view is attached, so a result
                                // arriving after detach is dropped whole, token included.
                                nextPageToken = response.getNextPageToken();
                                currentView.hideLoading();
                                currentView.showVideos(response.getItems());
                            }
                        },
                        e -> {
                            VideoListView currentView = getView();
                            if (currentView != null) {
                                currentView.hideLoading();
                                // On failure the token stays as it was, so a later load-more still
                                // asks for the page after the last success.
                                currentView.showError(e);
                            }
                        }
                );
    }

    public final void loadChannelVideos(int maxResults, @NotNull String channelId) {
        VideoListView view = getView();
        if (view != null) {
            view.showLoading();
        }

        dataManager.fetchChannelVideos(channelId, maxResults)
                .observeOn(schedulers.ui())
                .subscribeOn(schedulers.io())
                .subscribe(
                        response -> {
                            VideoListView currentView = getView();
                            if (currentView != null) {
                                nextPageToken = response.getNextPageToken();
                                currentView.hideLoading();
                                currentView.showVideos(response.getItems());
                            }
                        },
                        e -> {
                            VideoListView currentView = getView();
                            if (currentView != null) {
                                currentView.hideLoading();
                                currentView.showError(e);
                            }
                        }
                );
    }

    /**
     * Fetches the page after the last one loaded and appends it. With no token it only hides the
     * loading indicator and returns.
     */
    public final void loadMorePlaylistVideos(int maxResults, @NotNull String playlistId) {
        if (nextPageToken == null) {
            VideoListView view = getView();
            if (view != null) {
                view.hideLoading();
            }
        }
        String pageToken = nextPageToken;
        // The check above only hides loading; this check is what stops the fetch.
        if (pageToken == null) return;

        VideoListView view = getView();
        if (view != null) {
            view.showLoading();
        }

        dataManager.fetchPlaylistVideosPage(maxResults, playlistId, pageToken)
                .observeOn(schedulers.ui())
                .subscribeOn(schedulers.io())
                .subscribe(
                        response -> {
                            VideoListView currentView = getView();
                            if (currentView != null) {
                                // Each appended page moves the token forward: page one's token
                                // fetches page two, whose token then fetches page three, until the
                                // token is null.
                                nextPageToken = response.getNextPageToken();
                                currentView.hideLoading();
                                currentView.appendVideos(response.getItems());
                            }
                        },
                        e -> {
                            VideoListView currentView = getView();
                            if (currentView != null) {
                                currentView.hideLoading();
                                currentView.showError(e);
                            }
                        }
                );
    }

    /**
     * Same flow as loadMorePlaylistVideos but for a channel, reading the shared token, so it
     * belongs after loadChannelVideos.
     */
    public final void loadMoreChannelVideos(int maxResults, @NotNull String channelId) {
        if (nextPageToken == null) {
            VideoListView view = getView();
            if (view != null) {
                view.hideLoading();
            }
        }
        String pageToken = nextPageToken;
        if (pageToken == null) return;

        VideoListView view = getView();
        if (view != null) {
            view.showLoading();
        }
        dataManager.fetchChannelVideosPage(channelId, maxResults, pageToken)
                .observeOn(schedulers.ui())
                .subscribeOn(schedulers.io())
                .subscribe(
                        response -> {
                            VideoListView currentView = getView();
                            if (currentView != null) {
                                nextPageToken = response.getNextPageToken();
                                currentView.hideLoading();
                                // Page results are appended rather than replacing the videos shown
                                // so far.
                                currentView.appendVideos(response.getItems());
                            }
                        },
                        e -> {
                            VideoListView currentView = getView();
                            if (currentView != null) {
                                currentView.hideLoading();
                                currentView.showError(e);
                            }
                        }
                );
    }
}
