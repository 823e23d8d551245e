/*
 * Holds the loading row shown at the end of the video list and shows or hides its progress bar, as
 * the adapter asks on each bind.
 */
package id.rensalia.muslimedia.ui.video.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.util.ViewUtils;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            ViewUtils.visible(itemView.findViewById(R.id.pbFooterLoading));
        } else {
            ViewUtils.gone(itemView.findViewById(R.id.pbFooterLoading));
        }
    }
}
