package id.rensalia.muslimedia.ui.radio;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import id.rensalia.muslimedia.R;

/**
 * The now-playing bar's button: the pause icon while a station plays, the play icon otherwise.
 */
public final class PlayPauseButton extends AppCompatImageView {
    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showPlaying() {
        setImageResource(R.drawable.ic_pause);
    }

    public final void showPaused() {
        setImageResource(R.drawable.ic_play);
    }
}
