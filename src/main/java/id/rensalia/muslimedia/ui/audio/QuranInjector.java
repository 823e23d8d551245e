/*
 * Sets an AudioFragment's streaming manager, adapter and presenter by assigning its fields
 * directly, with one static method per field. None of them checks for null, so whatever is passed
 * is stored as is.
 */
package id.rensalia.muslimedia.ui.audio;

import id.rensalia.muslimedia.streamer.StreamingManager;

public final class QuranInjector {
        public static void injectStreamer(AudioFragment audioFragment, StreamingManager streamer) {
                audioFragment.streamingManager = streamer;
        }

        public static void injectPlayer(AudioFragment audioFragment, QuranAdapter quranAdapter) {
                audioFragment.quranAdapter = quranAdapter;
        }

        public static void injectPresenter(AudioFragment audioFragment, QuranPresenter presenter) {
                audioFragment.presenter = presenter;
        }
}
