/*
 * Shows a pull-to-refresh list of video categories and opens a playlist screen when one is tapped.
 * The fragment is the CategoryView for an injected CategoryPresenter. onCreate injects the
 * presenter and adapter, onViewCreated attaches the view and wires the list, and the presenter
 * answers through showCategories, showError and the loading and progress callbacks. Both
 * swipe-refresh and onResume call loadCategories, and the presenter stays attached from
 * onViewCreated until onDestroyView.
 */
package id.rensalia.muslimedia.ui.video.category

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import id.rensalia.muslimedia.R
import id.rensalia.muslimedia.data.local.model.VideoCategoryItem
import id.rensalia.muslimedia.ui.base.BaseActivity
import id.rensalia.muslimedia.ui.video.list.VideoFragmentFactory
import id.rensalia.muslimedia.util.DividerItemDecoration
import id.rensalia.muslimedia.util.ItemClickListener
import id.rensalia.muslimedia.util.inTransaction
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_video_recommendation.*

class VideoRecommendationFragment : Fragment(), CategoryView, SwipeRefreshLayout.OnRefreshListener {

    // Set by the injection in onCreate. If activityComponent is null, nothing is injected, and any
    // later access throws UninitializedPropertyAccessException.
    @Inject lateinit var presenter: CategoryPresenter
    @Inject lateinit var videoRecommendationAdapter: CategoryAdapter

    companion object {
        val TAG = VideoRecommendationFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_recommendation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        videoRecommendationAdapter.setOnItemClickListener(object: ItemClickListener<VideoCategoryItem> {
            override fun onItemClick(item: VideoCategoryItem) {
                // Swaps fragmentContainer for a playlist list built from the tapped item and adds
                // the change to the back stack under TAG, so Back returns to this list.
                activity?.supportFragmentManager?.inTransaction({replace(R.id.fragmentContainer, VideoFragmentFactory.newInstance(item.playlistId, item.name, "playlist"), TAG).addToBackStack(TAG)}, true)
            }
        })

        with (rvVideoCategory) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(resources.getDimensionPixelSize(R.dimen.divider)))
            adapter = videoRecommendationAdapter
        }
        srlVideoCategory.setOnRefreshListener(this)
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(context, throwable.message, Toast.LENGTH_SHORT).show()
    }

    override fun showCategories(listData: List<VideoCategoryItem>) {
        // The adapter's categories are also what onResume checks, so a delivered list stops
        // reloads on later resumes.
        videoRecommendationAdapter.categories = listData
    }

    override fun showLoading() {
        srlVideoCategory.isRefreshing = true
    }

    override fun hideLoading() {
        srlVideoCategory.isRefreshing = false
    }

    // These toggle whether the swipe gesture works at all, while showLoading and hideLoading only
    // drive the spinner.
    override fun showProgress() {
        srlVideoCategory.isEnabled = true
    }

    override fun hideProgress() {
        srlVideoCategory.isEnabled = false
    }

    override fun onRefresh() {
        presenter.loadCategories()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as BaseActivity).activityComponent?.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Load only when nothing has been shown yet
        if (videoRecommendationAdapter.categories.isEmpty()) {
            presenter.loadCategories()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with attachView in onViewCreated, so the presenter's view lifetime follows the
        // fragment's view.
        presenter.detachView()
    }

}
