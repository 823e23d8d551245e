/*
 * Fills one category row with its thumbnail, name and video count, and routes taps on the whole
 * row to the listener given at bind time.
 */
package id.rensalia.muslimedia.ui.video.category;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;
import id.rensalia.muslimedia.util.ItemClickListener;
import id.rensalia.muslimedia.util.ViewUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public CategoryViewHolder(@NotNull View itemView) {
        super(itemView);


    }

    public final void bind(@NotNull VideoCategoryItem videoCategoryItem, ItemClickListener<? super VideoCategoryItem> onItemClickListener) {
        ViewUtils.loadImage(itemView.findViewById(R.id.ivCategoryThumbnail), videoCategoryItem.getThumbnail(), false);
        ((AppCompatTextView)itemView.findViewById(R.id.tvCategoryName)).setText(videoCategoryItem.getName());
        // Turns the count into text: a count of 12 becomes "12 videos". The copied one-element
        // array is only the varargs argument.
        String format = String.format("%d videos", Arrays.copyOf(new Object[]{videoCategoryItem.getVideoCount()}, 1));
        ((AppCompatTextView)itemView.findViewById(R.id.tvCategoryCount)).setText(format);
        // With a null listener no click handler is set, so a recycled row keeps whatever handler
        // an earlier bind gave it.
        if (onItemClickListener != null) {
            itemView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    onItemClickListener.onItemClick(videoCategoryItem);
                }
            });
        }

    }


}
