/*
 * Declares one inject overload per screen. Java picks the overload from the argument's static
 * type, and the implementation fills that screen's fields with a new presenter and other
 * dependencies.
 */
package id.rensalia.muslimedia.di.component;

import id.rensalia.muslimedia.ui.audio.AudioFragment;
import id.rensalia.muslimedia.ui.homepage.HomepageActivity;
import id.rensalia.muslimedia.ui.radio.RadioFragment;
import id.rensalia.muslimedia.ui.video.category.VideoRecommendationFragment;
import id.rensalia.muslimedia.ui.video.list.VideoFragmentFactory;

public interface ActivityComponent {
    void inject(HomepageActivity homepageActivity);

    void inject(AudioFragment audioFragment);

    void inject(RadioFragment radioFragment);

    void inject(VideoRecommendationFragment videoRecommendationFragment);

    void inject(VideoFragmentFactory videoFragment);
}
