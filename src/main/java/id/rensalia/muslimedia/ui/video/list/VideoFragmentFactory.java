/*
 * Shows a paged list of videos for one source id held in the fragment's arguments, loading through
 * the injected VideoListPresenter, which reports back through the VideoListView methods below. The
 * first page is fetched in onViewCreated only when the adapter holds no videos. Later pages are
 * asked for by a scroll listener, and the loading flag, set by showLoading and cleared by
 * hideLoading, keeps one request in flight. Scrolling also hides and shows the activity's bottom
 * navigation, which onDestroyView shows again before detaching the presenter.
 */
package id.rensalia.muslimedia.ui.video.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.response.VideoItem;
import id.rensalia.muslimedia.di.component.ActivityComponent;
import id.rensalia.muslimedia.ui.base.BaseActivity;
import id.rensalia.muslimedia.ui.homepage.HomepageActivity;
import id.rensalia.muslimedia.util.DividerItemDecoration;
import id.rensalia.muslimedia.util.PaginationScrollListener;
import id.rensalia.muslimedia.util.ViewUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The videos of one playlist, or of one channel when the type is "channel", a page at a time.
 * The toolbar shows the title with the up arrow, and a tapped video is opened by its id.
 */
public final class VideoFragmentFactory extends Fragment implements VideoListView {
    private static final String ARG_ID = "id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";
    /**
     * Page size passed to every first-page and next-page request.
     */
    private static final int MAX_RESULTS = 10;

    @Inject
    public VideoListPresenter mPresenter;
    @Inject
    public VideoAdapter videoAdapter;
    private View pbVideoList;
    /**
     * True between showLoading and hideLoading; onLoadMore returns early while it is set.
     */
    private boolean loading;

    /**
     * The values go into the argument bundle, which Android restores with the fragment, so id,
     * title and type are read back from it each time rather than kept in fields.
     */
    public static VideoFragmentFactory newInstance(String id, String title, String type) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TYPE, type);
        VideoFragmentFactory fragment = new VideoFragmentFactory();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isChannel() {
        // Comparing from the literal makes a missing type read as false, so anything but "channel"
        // loads a playlist.
        return "channel".equals(getArguments().getString(ARG_TYPE));
    }

    private String sourceId() {
        return getArguments().getString(ARG_ID);
    }

    // The bottom navigation is hidden while the list scrolls down and shown again on the way up.
    private View navigation() {
        // Looked up on each call in the hosting activity's views, not in this fragment's layout.
        return getActivity().findViewById(R.id.navigation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent activityComponent = ((BaseActivity) getActivity()).getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomepageActivity) getActivity()).setToolbarTitle(getArguments().getString(ARG_TITLE), true);
        pbVideoList = view.findViewById(R.id.pbVideoList);
        RecyclerView rvVideoList = view.findViewById(R.id.rvVideoList);
        // The view is attached before the first load is requested below, and detached again in
        // onDestroyView.
        mPresenter.attachView(this);
        // The video id is appended to a watch URL and handed to whatever app handles ACTION_VIEW
        // for it.
        videoAdapter.setOnItemClickListener(item -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + item.getVideoId()))));
        rvVideoList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvVideoList.addItemDecoration(new DividerItemDecoration(getResources().getDimensionPixelSize(R.dimen.divider)));
        rvVideoList.setAdapter(videoAdapter);
        rvVideoList.addOnScrollListener(new PaginationScrollListener() {
            @Override
            public void onLoadMore() {
                // A page already on its way is not asked for again.
                if (loading) {
                    return;
                }
                if (isChannel()) {
                    mPresenter.loadMoreChannelVideos(MAX_RESULTS, sourceId());
                } else {
                    mPresenter.loadMorePlaylistVideos(MAX_RESULTS, sourceId());
                }
            }

            @Override
            public void onHide() {
                ViewUtils.gone(navigation());
            }

            @Override
            public void onShow() {
                ViewUtils.visible(navigation());
            }
        });
        // The adapter is a field of the fragment, so when only the view is rebuilt, the videos
        // already held are shown again instead of reloading page one.
        if (videoAdapter.getVideos().isEmpty()) {
            if (isChannel()) {
                mPresenter.loadChannelVideos(MAX_RESULTS, sourceId());
            } else {
                mPresenter.loadPlaylistVideos(MAX_RESULTS, sourceId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the navigation in case a scroll hid it before the list went away.
        ViewUtils.visible(navigation());
        mPresenter.detachView();
    }

    @Override
    public void showError(Throwable error) {
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showVideos(List<VideoItem> videos) {
        // setVideos replaces the rows with a first page, while appendVideos below adds a later
        // page after them.
        videoAdapter.setVideos(videos);
    }

    @Override
    public void appendVideos(List<VideoItem> videos) {
        videoAdapter.addVideos(videos);
    }

    // The first page shows the centred spinner, each later one the footer row.
    @Override
    public void showLoading() {
        loading = true;
        // The footer is turned on even for the first page, when the adapter has no rows yet.
        videoAdapter.setShowFooter(true);
        if (videoAdapter.getVideos().isEmpty()) {
            showProgress();
        }
    }

    @Override
    public void hideLoading() {
        loading = false;
        videoAdapter.setShowFooter(false);
        // Both indicators go off, whichever one was showing.
        hideProgress();
    }

    @Override
    public void showProgress() {
        ViewUtils.visible(pbVideoList);
    }

    @Override
    public void hideProgress() {
        ViewUtils.gone(pbVideoList);
    }
}
