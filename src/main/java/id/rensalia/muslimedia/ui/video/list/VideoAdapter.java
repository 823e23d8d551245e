/*
 * Shows a list of videos followed, while showFooter is on, by one extra loading row. Item count,
 * view type and id all derive from the list size and that flag, so each setter calls
 * notifyDataSetChanged to rebuild the rows. The video list object is owned here: setVideos
 * replaces its contents and addVideos appends to it.
 */
package id.rensalia.muslimedia.ui.video.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.response.VideoItem;
import id.rensalia.muslimedia.util.ItemClickListener;
import id.rensalia.muslimedia.util.ViewUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeItem = 1;
    private final int viewTypeFooter = 2;
    private List<VideoItem> videos = new ArrayList<>();
    private boolean showFooter;
    public ItemClickListener<? super VideoItem> onItemClickListener;

    private boolean isFooterPosition(int position) {
        // The footer is the last position, only while the flag is on, and never position 0. With 3
        // videos and the footer, the count is 4 and position 3 is the footer.
        return position != 0 && position == getItemCount() - 1 && showFooter;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer, so a lone loading row never appears.
        if (videos.size() == 0) { return 0; }
        return showFooter ? videos.size() + 1 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? viewTypeFooter : viewTypeItem;
    }

    @Override
    public long getItemId(int position) {
        // The footer gets -1. Video rows use their position, which stays distinct because all
        // videos come before the footer.
        if (isFooterPosition(position)) { return -1; }
        return position;
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == viewTypeItem
                ? new VideoViewHolder(ViewUtils.inflate(parent, R.layout.item_video, false))
                : new FooterViewHolder(ViewUtils.inflate(parent, R.layout.item_footer_loading, false));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder)holder;
            // Only video holders reach this branch, so position is below videos.size().
            VideoItem videoItem = videos.get(position);
            videoHolder.bind(videoItem, onItemClickListener);

        } else {
            FooterViewHolder footer = (FooterViewHolder)holder;
            footer.setLoading(showFooter);
        }
    }

    public final void setOnItemClickListener(@NotNull ItemClickListener<? super VideoItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The new items are copied into the existing list rather than keeping the caller's list, so
     * getVideos keeps returning the same object.
     */
    public final void setVideos(@NotNull List<VideoItem> newVideoList) {
        videos.clear();
        videos.addAll(newVideoList);
        notifyDataSetChanged();
    }

    public final void addVideos(@NotNull List<VideoItem> newVideoList) {
        videos.addAll(newVideoList);
        notifyDataSetChanged();
    }

    @NotNull
    public final List<VideoItem> getVideos() {
        return videos;
    }

    public final void setShowFooter(boolean show) {
        this.showFooter = show;
        notifyDataSetChanged();
    }
}
