/*
 * Feeds a RecyclerView one row per video category: each row's holder is built from the
 * item_video_category layout, and binding passes the category and the shared click listener to
 * that holder. The list and the listener are set from outside. The listener is read at bind time,
 * so only rows bound after setOnItemClickListener get it.
 */
package id.rensalia.muslimedia.ui.video.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;
import id.rensalia.muslimedia.util.ItemClickListener;
import id.rensalia.muslimedia.util.ViewUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private List<VideoCategoryItem> categories = new ArrayList<>();
    public ItemClickListener<? super VideoCategoryItem> onItemClickListener;

    @Override public int getItemCount() { return categories.size(); }

    @Override
    @NotNull
    public CategoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_video_category, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, int position) {
        // The position comes from the RecyclerView and stays below getItemCount, which is the list
        // size.
        VideoCategoryItem category = categories.get(position);
        holder.bind(category, onItemClickListener);
    }

    public final void setOnItemClickListener(@NotNull ItemClickListener<? super VideoCategoryItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setCategories(@NotNull List<VideoCategoryItem> newVideoCategoryList) {
        // The caller's list object itself is kept, so getCategories returns that same list and
        // later changes to it show through.
        categories = newVideoCategoryList;
        // notifyDataSetChanged makes every visible row rebind against the new list.
        notifyDataSetChanged();
    }

    @NotNull public final List<VideoCategoryItem> getCategories() {
        return categories;
    }
}
