/*
 * Binds one AudioMetadata to a recycled radio row. The title and album fill two text views, a
 * click reports the item to an optional listener, and the play state selects the status icon and
 * the row's colours. getPlaybackIcon maps the state to a drawable, and bind applies the matching
 * colours, treating states 3 and 6 as active and every other state as idle. Every coloured view is
 * set in both cases, so nothing is left over from a previously bound item.
 */
package id.rensalia.muslimedia.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import id.rensalia.muslimedia.R;
import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.util.ItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class RadioViewHolder extends RecyclerView.ViewHolder {
        /**
         * Java requires the super call to come first, so the null check follows it.
         */
        public RadioViewHolder(View view) {
                super(view);
                Intrinsics.checkParameterIsNotNull(view, "itemView");
        }

        // States 3 and 6 show the pause icon, every other state the play icon.
        private Drawable getPlaybackIcon(Context context, int state) {
                switch (state) {
                        case 3:
                                return ContextCompat.getDrawable(context, R.drawable.ic_pause);
                        case 6:
                                return ContextCompat.getDrawable(context, R.drawable.ic_pause);
                        default:
                                return ContextCompat.getDrawable(context, R.drawable.ic_play);
                }
        }

        /**
         * Runs on the ui thread because it changes views. Each cast throws ClassCastException if
         * the layout holds a different view type under that id.
         */
        public final void bind(final AudioMetadata audioMetadata, final ItemClickListener<? super AudioMetadata> itemClickListener) {
                Intrinsics.checkParameterIsNotNull(audioMetadata, "radioItem");
                View view = itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "itemView.tvTitle");
                appCompatTextView.setText((CharSequence) audioMetadata.getTitle());
                View view2 = itemView;
                Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) view2.findViewById(R.id.tvTagline);
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "itemView.tvTagline");
                // The tagline view shows getAlbum, not the artist.
                appCompatTextView2.setText((CharSequence) audioMetadata.getAlbum());
                // The click handler captures this call's audioMetadata. Binding again with a
                // listener replaces the handler, so clicks report the latest item.
                if (itemClickListener != null) {
                        itemView.setOnClickListener(new View.OnClickListener() {

                                public final void onClick(View clickedView) {
                                        itemClickListener.onItemClick(audioMetadata);
                                }
                        });
                }

                View view3 = itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                AppCompatImageView appCompatImageView = (AppCompatImageView) view3.findViewById(R.id.imgPlaybackStatus);
                View view4 = itemView;
                Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                Context context = view4.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                // Example: state 6 gives the pause icon, and state 1 gives the play icon.
                appCompatImageView.setImageDrawable(getPlaybackIcon(context, audioMetadata.getPlayState()));
                AppCompatImageView appCompatImageView2;
                // colorPrimary is the tint for active rows, and only the idle branch changes it to
                // colorAccent.
                int i = R.color.colorPrimary;
                Context context2;
                // Active rows get a colorBackgroundSelected background and colorPrimary for both
                // texts. Idle rows get colorBackgroundCard, a colorTextPrimary title and a
                // colorTextSecondary tagline.
                if (audioMetadata.getPlayState() == 3 || audioMetadata.getPlayState() == 6) {
                        View view5 = itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                        ((ConstraintLayout) view5.findViewById(R.id.layoutParentRadio)).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundSelected));
                        View view6 = itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
                        ((AppCompatTextView) view6.findViewById(R.id.tvTitle)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                        View view7 = itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
                        ((AppCompatTextView) view7.findViewById(R.id.tvTagline)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                        appCompatImageView2 = (AppCompatImageView) itemView.findViewById(R.id.imgPlaybackStatus);
                        context2 = itemView.getContext();
                } else {
                        View view8 = itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
                        ((ConstraintLayout) view8.findViewById(R.id.layoutParentRadio)).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundCard));
                        View view9 = itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view9, "itemView");
                        ((AppCompatTextView) view9.findViewById(R.id.tvTitle)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorTextPrimary));
                        View view10 = itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view10, "itemView");
                        ((AppCompatTextView) view10.findViewById(R.id.tvTagline)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorTextSecondary));
                        appCompatImageView2 = (AppCompatImageView) itemView.findViewById(R.id.imgPlaybackStatus);
                        context2 = itemView.getContext();
                        i = R.color.colorAccent;
                }
                // One tint call after the branch applies the colour and context picked in either
                // case.
                ImageViewCompat.setImageTintList(appCompatImageView2, ColorStateList.valueOf(ContextCompat.getColor(context2, i)));
        }

}
