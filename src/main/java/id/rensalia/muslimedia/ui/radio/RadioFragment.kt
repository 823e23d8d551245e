/*
 * Shows a searchable list of radio stations, plays them through the injected StreamingManager and
 * mirrors playback in a now-playing bar. Stations come from presenter.loadRadioList, arrive in
 * onResult and go into the adapter. From there, item clicks and the play/pause button hand the
 * adapter's full list and a chosen station to the manager. currentStation is the state shared by
 * the click handlers, the manager callbacks and the bar. Injection in onCreate must run before
 * onCreateView, which attaches the presenter, and the playback listener is registered in onStart
 * and removed in onStop and onDestroyView.
 */
package id.rensalia.muslimedia.ui.radio

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import id.rensalia.muslimedia.R
import id.rensalia.muslimedia.data.local.model.AudioMetadata
import id.rensalia.muslimedia.streamer.PlaybackListener
import id.rensalia.muslimedia.streamer.StreamingManager
import id.rensalia.muslimedia.ui.base.BaseActivity
import id.rensalia.muslimedia.ui.homepage.HomepageActivity
import id.rensalia.muslimedia.util.DividerItemDecoration
import id.rensalia.muslimedia.util.ItemClickListener
import id.rensalia.muslimedia.util.ViewUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_radio.*

class RadioFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, PlaybackListener, RadioView {

    companion object {
        private val TAG = RadioFragment::class.java.simpleName

        fun getFragmentTag(): String {
            return TAG
        }
    }

    @Inject
    lateinit var presenter: RadioPresenter

    @Inject
    lateinit var radioAdapter: RadioAdapter

    @Inject
    lateinit var streamingManager: StreamingManager

    // Station shown in the now-playing bar, set by item clicks and by showPlaybackControls; while
    // null, showNowPlaying does nothing.
    var currentStation: AudioMetadata? = null

    // True while the search text is non-empty, so a click knows it must clear the filter first.
    var queryActive: Boolean = false

    private fun showNowPlaying() {
        if (currentStation == null) return
        tvRadioCtlTitle.text = currentStation!!.artist
        tvRadioCtlSubtitle.text = currentStation!!.album
        ViewUtils.visible(clRadioCtlLayout)
    }

    private fun hideNowPlaying() {
        ViewUtils.gone(clRadioCtlLayout)
    }

    // The button icon is switched right away from isPlaying, without waiting for a state callback.
    private fun togglePlayback() {
        if (streamingManager.isPlaying) {
            streamingManager.pause()
            btnCtlRadioPlayPause.showPaused()
        } else {
            streamingManager.play(currentStation)
            btnCtlRadioPlayPause.showPlaying()
        }
    }


    // Clearing the query with submit set to true runs onQueryTextSubmit with an empty string,
    // which restores the full list and resets queryActive before scrolling to the clicked station.
    private fun setupListeners() {
        radioAdapter.setOnItemClickListener(object : ItemClickListener<AudioMetadata> {
            override fun onItemClick(item: AudioMetadata) {
                if (queryActive) {
                    searchView.setQuery("", true)
                    searchView.clearFocus()
                    scrollToStation(item)
                }
                playStation(item)
                currentStation = item
                showNowPlaying()
            }
        })
        btnCtlRadioPlayPause.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With no current station, the first item of the full list is played;
                // currentStation is not assigned in this branch.
                if (currentStation != null) {
                    togglePlayback()
                } else {
                    playStation(radioAdapter.getAllItems()[0])
                }
            }
        })
    }

    private fun setupSearch() {
        // Both callbacks filter with the current text, including empty text, which restores the
        // unfiltered list. Returning false leaves SearchView's own handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                queryActive = if (!TextUtils.isEmpty(query)) {
                    filterStations(query)
                    true
                } else {
                    filterStations(query)
                    false
                }
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                queryActive = if (!TextUtils.isEmpty(query)) {
                    filterStations(query)
                    true
                } else {
                    filterStations(query)
                    false
                }
                return false
            }

        })
    }

    // The intent reopens HomepageActivity with action "openplayer" and clears its task; request
    // code and PendingIntent flags are both 0.
    private fun createPlayerPendingIntent(): PendingIntent {
        val intent = Intent(activity, HomepageActivity::class.java)
        intent.action = "openplayer"
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        return PendingIntent.getActivity(activity, 0, intent, 0)
    }

    // The manager's playlist is reset to the adapter's full list on every play, so its queue
    // follows the adapter rather than a search result.
    private fun playStation(station: AudioMetadata) {
        streamingManager.setPlaylist(radioAdapter.getAllItems())
        streamingManager.play(station)
    }

    private fun filterStations(s: String) {
        radioAdapter.filter.filter(s)
    }

    // Scrolls to the row above the station, e.g. index 5 scrolls to 4. Index 0 and a missing
    // station (-1) leave the list where it is.
    private fun scrollToStation(station: AudioMetadata) {
        val position = radioAdapter.getAllItems().indexOf(station)
        if (position > 0) {
            rvRadio.scrollToPosition(position - 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the injected presenter, so onCreate's injection must already have run.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_radio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupSearch()
        rvRadio.setHasFixedSize(true)
        rvRadio.setLayoutManager(LinearLayoutManager(rvRadio.getContext()))
        rvRadio.addItemDecoration(DividerItemDecoration(rvRadio.getResources().getDimensionPixelSize(R.dimen.divider)))
        rvRadio.setAdapter(radioAdapter)
        srlRadio.setOnRefreshListener(this)
        searchView.setQueryHint(resources.getString(R.string.search_hint_radio))
    }

    override fun onError(throwable: Throwable) {
        Toast.makeText(context, throwable.message, Toast.LENGTH_LONG).show()
    }

    override fun onResult(listData: MutableList<AudioMetadata>) {
        radioAdapter.updateData(listData)
    }

    // These two only enable or disable swipe-to-refresh; the spinner itself is driven by
    // showLoading and hideLoading.
    override fun showProgress() {
        srlRadio.isEnabled = true
    }

    override fun hideProgress() {
        srlRadio.isEnabled = false
    }

    override fun showLoading() {
        srlRadio.isRefreshing = true
    }

    override fun hideLoading() {
        srlRadio.isRefreshing = false
    }

    override fun onItemChanged(position: Int, item: AudioMetadata) {

    }

    override fun showPlaybackControls() {
        // The bar is restored only when the manager is both playing and active. In that case its
        // station and play state are copied into currentStation, the row is refreshed and the list
        // is scrolled to it. Otherwise the bar is hidden and the button shows paused.
        if (streamingManager.isPlaying && streamingManager.isActive) {
            currentStation = streamingManager.currentStation
            if (currentStation == null) return
            currentStation!!.playState = streamingManager.playState
            showNowPlaying()
            radioAdapter.updateItem(currentStation)
            scrollToStation(currentStation as AudioMetadata)
            btnCtlRadioPlayPause.showPlaying()
        } else {
            hideNowPlaying()
            btnCtlRadioPlayPause.showPaused()
        }
    }

    override fun onProgressChanged(progress: Long) {

    }

    override fun hideEmptyState() {
        // Configures the manager for background playback. The playlist is seeded only when no
        // station is loaded, so a station that is already streaming keeps its queue.
        streamingManager.setKeepAlive(true)
        if (streamingManager.currentStation == null) {
            streamingManager.setPlaylist(radioAdapter.getAllItems())
        }
        streamingManager.shouldPlay = true
        streamingManager.setContentIntent(createPlayerPendingIntent())
    }

    override fun onStreamItemError(code: Int, item: AudioMetadata) {

    }

    override fun onStreamError(code: Int) {

    }

    // Updates the controls and the station's play state for the given state code
    override fun onPlaybackStateChanged(state: Int) {
        // Codes 2, 1 and 3 make rlCtlRadioPlayPause invisible and 6 makes it visible. Code 1 hides
        // the bar, while 2, 3 and 6 show it. Codes 2 and 3 are stored as the station's playState,
        // and 0, 1 and 6 store 0. Any other code returns before the adapter is touched.
        when (state) {
            2 -> {
                showNowPlaying()
                ViewUtils.invisible(rlCtlRadioPlayPause)
                btnCtlRadioPlayPause.showPaused()
                if (currentStation == null) return
                currentStation!!.playState = 2
            }
            0 -> {
                if (currentStation == null) return
                currentStation!!.playState = 0
            }
            1 -> {
                hideNowPlaying()
                ViewUtils.invisible(rlCtlRadioPlayPause)
                btnCtlRadioPlayPause.showPaused()
                if (currentStation == null) return
                currentStation!!.playState = 0
            }
            3 -> {
                showNowPlaying()
                ViewUtils.invisible(rlCtlRadioPlayPause)
                btnCtlRadioPlayPause.showPlaying()
                if (currentStation == null) return
                currentStation!!.playState = 3
            }
            6 -> {
                showNowPlaying()
                ViewUtils.visible(rlCtlRadioPlayPause)
                if (currentStation == null) return
                currentStation!!.playState = 0
            }
            else -> return
        }
        // Reached only for the handled codes, and only with a station, so the adapter row is
        // refreshed with the stored playState.
        if (currentStation == null) return
        radioAdapter.updateItem(currentStation)
    }

    override fun onItemUpdated(position: Int, item: AudioMetadata) {

    }

    override fun onRefresh() {
        presenter.loadRadioList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity).activityComponent?.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Loads only when the adapter is empty, so a returning fragment keeps its list;
        // swipe-to-refresh reloads it through onRefresh.
        if (radioAdapter.getAllItems().isEmpty()) {
            presenter.loadRadioList()
        }
        streamingManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregisters in step with onStart's addListener, so no callbacks reach the views while
        // the fragment is stopped.
        streamingManager.removeListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        streamingManager.removeListener()
        // Pairs with attachView in onCreateView, so the presenter does not call back into views
        // that no longer exist.
        presenter.detachView()
    }
}
