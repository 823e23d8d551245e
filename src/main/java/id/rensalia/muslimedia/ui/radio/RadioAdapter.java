/*
 * Lists radio stations with a text filter. allItems holds every station and items holds the rows
 * shown. updateData makes both the same list, and the filter later points items at a new list of
 * matches. updateItem patches a station in both lists by id and redraws its row only when the row
 * is currently shown, so a change to a filtered-out station still lands in the full list.
 */
package id.rensalia.muslimedia.ui.radio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.util.ItemClickListener;
import id.rensalia.muslimedia.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the stations that match the current filter; getAllItems always returns the full list.
 */
public final class RadioAdapter extends RecyclerView.Adapter<RadioViewHolder> implements Filterable {
    private List<AudioMetadata> allItems = new ArrayList<>();
    /**
     * This is the same object as allItems until a filter publishes its results.
     */
    private List<AudioMetadata> items = new ArrayList<>();
    private ItemClickListener<? super AudioMetadata> onItemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_radio, false);
        return new RadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, int position) {
        holder.bind(items.get(position), onItemClickListener);
    }

    public final void setOnItemClickListener(ItemClickListener<? super AudioMetadata> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final List<AudioMetadata> getAllItems() {
        return allItems;
    }

    /**
     * Replaces the stations and drops any filter.
     */
    public final void updateData(List<AudioMetadata> newItems) {
        allItems = new ArrayList<>(newItems);
        items = allItems;
        notifyDataSetChanged();
    }

    /**
     * Puts the item in place of the station with the same id and redraws its row.
     */
    public final void updateItem(AudioMetadata item) {
        // When no filter is active, items is allItems, so the second replace finds the
        // already-swapped entry at the same index and returns it.
        replace(allItems, item);
        int position = replace(items, item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces only the first entry with the item's id and returns its index, or -1 when the id is
     * absent.
     */
    private static int replace(List<AudioMetadata> list, AudioMetadata item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(item.getId())) {
                list.set(i, item);
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the stations whose title or tagline contains the text, ignoring case; empty text keeps
     * all of them.
     */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lowercased in the same default locale. A null constraint becomes an
            // empty query, which every title contains, so all stations match. For example "KIDS"
            // becomes "kids", which is found in "madinah kids".
            String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
            List<AudioMetadata> matches = new ArrayList<>();
            for (AudioMetadata item : allItems) {
                if (item.getTitle().toLowerCase(Locale.getDefault()).contains(query)
                        || item.getAlbum().toLowerCase(Locale.getDefault()).contains(query)) {
                    matches.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the main thread, where items is swapped for the matches
            // before the full redraw.
            items = (List<AudioMetadata>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }
}
