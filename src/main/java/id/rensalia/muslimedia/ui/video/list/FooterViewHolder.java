package id.rensalia.muslimedia.ui.video.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import id.rensalia.muslimedia.Ids;
import id.rensalia.muslimedia.util.ViewUtils;

/**
 * A footer row whose progress bar is shown while loading and hidden otherwise.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            ViewUtils.visible((ProgressBar)itemView.findViewById(Ids.ViewIds.pbFooterLoading));
        } else {
            ViewUtils.gone((ProgressBar)itemView.findViewById(Ids.ViewIds.pbFooterLoading));
        }
    }
}
