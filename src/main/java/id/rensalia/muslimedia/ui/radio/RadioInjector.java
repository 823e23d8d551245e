/*
 * Assigns a RadioFragment's streaming manager, adapter and presenter fields directly, with one
 * static method each. There are no null checks, so whatever is passed is stored.
 */
package id.rensalia.muslimedia.ui.radio;

import id.rensalia.muslimedia.streamer.StreamingManager;

public final class RadioInjector {

        public static void injectStreamer(RadioFragment fragment, StreamingManager streamer) {
                fragment.streamingManager = streamer;
        }

        public static void injectPlayer(RadioFragment fragment, RadioAdapter radioAdapter) {
                fragment.radioAdapter = radioAdapter;
        }

        public static void injectPresenter(RadioFragment fragment, RadioPresenter radioPresenter) {
                fragment.presenter = radioPresenter;
        }

}
