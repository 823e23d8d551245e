/*
 * Fills one video row with the thumbnail, title and channel title from the video's snippet, and
 * routes taps on the row to the listener given at bind time.
 */
package id.rensalia.muslimedia.ui.video.list;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.response.VideoItem;
import id.rensalia.muslimedia.util.ItemClickListener;
import id.rensalia.muslimedia.util.ViewUtils;

import org.jetbrains.annotations.NotNull;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public VideoViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    public final void bind(@NotNull final VideoItem videoItem, final ItemClickListener<? super VideoItem> onItemClickListener) {
        // The image URL comes from the default entry of the snippet's thumbnails.
        ViewUtils.loadImage(itemView.findViewById(R.id.ivVideoThumbnail),
                videoItem.getSnippet().getThumbnails().getDefault().getUrl(), false);
        ((AppCompatTextView)itemView.findViewById(R.id.tvVideoTitle)).setText(videoItem.getSnippet().getTitle());
        ((AppCompatTextView)itemView.findViewById(R.id.tvVideoLecture)).setText(videoItem.getSnippet().getChannelTitle());

        // A null listener leaves in place any click handler that an earlier bind gave this
        // recycled row.
        if (onItemClickListener != null) {
            itemView.setOnClickListener(view -> onItemClickListener.onItemClick(videoItem));
        }
    }
}
