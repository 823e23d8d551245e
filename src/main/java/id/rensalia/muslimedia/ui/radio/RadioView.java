/*
 * Callbacks that RadioPresenter makes on the ui scheduler: loading state around a fetch, the
 * AudioMetadata list or error, hiding the empty state and showing playback controls. Both progress
 * methods redeclare ProgressView's.
 */
package id.rensalia.muslimedia.ui.radio;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.ui.base.ProgressView;

import java.util.List;

public interface RadioView extends ProgressView<AudioMetadata> {
        void onResult(List<AudioMetadata> list);

        void onError(Throwable th);

        void hideLoading();

        @Override
        void hideProgress();

        void showLoading();

        @Override
        void showProgress();

        void hideEmptyState();

        void showPlaybackControls();
}
