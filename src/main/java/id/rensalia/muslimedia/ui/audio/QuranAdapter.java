/*
 * Backs the surah list. updateData copies the given list and redraws every row, and updateItem
 * swaps in a changed surah by id and redraws only that row. Each bind hands the row its surah and
 * the shared click listener. getAllItems returns the adapter's own list object, so callers see
 * later replacements.
 */
package id.rensalia.muslimedia.ui.audio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.util.ItemClickListener;
import id.rensalia.muslimedia.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per surah, drawn by QuranViewHolder with its play state.
 */
public final class QuranAdapter extends RecyclerView.Adapter<QuranViewHolder> {
    private List<AudioMetadata> items = new ArrayList<>();
    private ItemClickListener<? super AudioMetadata> onItemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public QuranViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_quran, false);
        return new QuranViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuranViewHolder holder, int position) {
        holder.bind(items.get(position), onItemClickListener);
    }

    public final void setOnItemClickListener(ItemClickListener<? super AudioMetadata> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final List<AudioMetadata> getAllItems() {
        return items;
    }

    public final void updateData(List<AudioMetadata> newItems) {
        // Copying means later changes to the caller's list do not reach the adapter.
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    /**
     * Puts the item in place of the surah with the same id and redraws its row.
     */
    public final void updateItem(AudioMetadata item) {
        // The loop does not stop at the first match, so every row with that id is replaced and
        // redrawn. An item whose id is absent changes nothing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(item.getId())) {
                items.set(i, item);
                notifyItemChanged(i);
            }
        }
    }
}
