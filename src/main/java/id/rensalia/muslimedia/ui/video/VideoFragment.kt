package id.rensalia.muslimedia.ui.video

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import id.rensalia.muslimedia.R
import id.rensalia.muslimedia.ui.homepage.HomepageActivity
import id.rensalia.muslimedia.ui.video.category.VideoRecommendationFragment

/**
 * The Video tab: hosts the category list, which opens each video list in the activity's container.
 */
class VideoFragment : Fragment(), VideoBackHandler {

    companion object {
        private val TAG = VideoFragment::class.java.simpleName

        fun getFragmentTag(): String {
            return TAG
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.videoContainer, VideoRecommendationFragment(), VideoRecommendationFragment.TAG)
                    .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    // Back has left a video list for the categories, so the toolbar shows the app title again.
    override fun onBackPressed() {
        (activity as HomepageActivity).setToolbarTitle(getString(R.string.app_name), false)
    }
}
