/*
 * Callbacks that QuranPresenter makes on the ui scheduler: loading state around a fetch, the
 * fetched AudioMetadata list or error, and playback controls and status. Both progress methods
 * redeclare ProgressView's.
 */
package id.rensalia.muslimedia.ui.audio;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;
import id.rensalia.muslimedia.ui.base.ProgressView;

import java.util.List;

public interface QuranView extends ProgressView<AudioMetadata> {
        void onResult(List<AudioMetadata> list);

        void onError(Throwable th);

        void hideLoading();

        @Override
        void hideProgress();

        void showLoading();

        @Override
        void showProgress();

        void showPlaybackControls();

        void updatePlaybackStatus();
}
