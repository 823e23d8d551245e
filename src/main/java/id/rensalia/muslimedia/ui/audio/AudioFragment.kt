/*
 * Shows the recitation list from QuranPresenter and plays a tapped row through the shared
 * StreamingManager. As the PlaybackListener, it then gets calls back to redraw rows. Injection
 * happens in onCreate, and the presenter stays attached from onCreateView to onDestroyView. The
 * fragment listens to playback only between onStart and onStop. Tapping a row hands the adapter's
 * current list to the manager as its playlist, so playback moves on in list order.
 */
package id.rensalia.muslimedia.ui.audio

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import id.rensalia.muslimedia.R
import id.rensalia.muslimedia.data.local.model.AudioMetadata
import id.rensalia.muslimedia.streamer.PlaybackListener
import id.rensalia.muslimedia.streamer.StreamingManager
import id.rensalia.muslimedia.ui.base.BaseActivity
import id.rensalia.muslimedia.util.DividerItemDecoration
import id.rensalia.muslimedia.util.ItemClickListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_audio.*

/**
 * The Quran tab: the surahs, each row showing its play state while StreamingManager plays it.
 */
class AudioFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, PlaybackListener, QuranView {

    companion object {
        private val TAG = AudioFragment::class.java.simpleName

        /**
         * Returns the class's simple name, for use as this fragment's tag.
         */
        fun getFragmentTag(): String {
            return TAG
        }
    }

    @Inject
    lateinit var presenter: QuranPresenter

    @Inject
    lateinit var quranAdapter: QuranAdapter

    @Inject
    lateinit var streamingManager: StreamingManager

    // The injected fields are lateinit. If the activity has no component, inject is skipped, and
    // the first use of any of these fields throws UninitializedPropertyAccessException.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity).activityComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached before the view exists; detachView in onDestroyView pairs with this call for
        // each view that is created.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_audio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        quranAdapter.setOnItemClickListener(object : ItemClickListener<AudioMetadata> {
            override fun onItemClick(item: AudioMetadata) {
                // The playlist is set before play, so indexOf finds the tapped item and playNext
                // follows the order shown in the list.
                streamingManager.setPlaylist(quranAdapter.getAllItems())
                streamingManager.play(item)
            }
        })
        rvQuran.setHasFixedSize(true)
        rvQuran.setLayoutManager(LinearLayoutManager(rvQuran.getContext()))
        rvQuran.addItemDecoration(DividerItemDecoration(rvQuran.getResources().getDimensionPixelSize(R.dimen.divider)))
        rvQuran.setAdapter(quranAdapter)
        srlQuran.setOnRefreshListener(this)
    }

    override fun onResult(list: MutableList<AudioMetadata>) {
        quranAdapter.updateData(list)
    }

    override fun onError(th: Throwable) {
        Toast.makeText(context, th.message, Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        srlQuran.isRefreshing = true
    }

    override fun hideLoading() {
        srlQuran.isRefreshing = false
    }

    // showProgress and hideProgress turn swipe-to-refresh on and off; they show no progress bar.
    override fun showProgress() {
        srlQuran.isEnabled = true
    }

    override fun hideProgress() {
        srlQuran.isEnabled = false
    }

    // Brings the surah that is still playing into view when the tab is opened again.
    override fun showPlaybackControls() {
        // Returns at once if nothing has been played. indexOfFirst gives -1 when the item is no
        // longer in the list, and then nothing scrolls.
        val current = streamingManager.currentStation ?: return
        val position = quranAdapter.getAllItems().indexOfFirst { it.id == current.id }
        if (streamingManager.isActive && position >= 0) {
            rvQuran.scrollToPosition(position)
        }
    }

    // Marks the manager's current item in the list with the manager's play state.
    override fun updatePlaybackStatus() {
        val current = streamingManager.currentStation ?: return
        // Copies the manager's state onto the item, then redraws that item's row.
        current.playState = streamingManager.playState
        quranAdapter.updateItem(current)
    }

    // Every state change redraws the current item's row, in addition to the onItemUpdated call
    // that setState has already made.
    override fun onPlaybackStateChanged(state: Int) {
        updatePlaybackStatus()
    }

    override fun onItemChanged(position: Int, item: AudioMetadata) {
        // position is -1 when the item is not in the manager's playlist.
        if (position >= 0) {
            rvQuran.scrollToPosition(position)
        }
    }

    override fun onItemUpdated(position: Int, item: AudioMetadata) {
        quranAdapter.updateItem(item)
    }

    override fun onProgressChanged(progress: Long) {
        // The rows show the play state only, not the position.
    }

    override fun onStreamError(code: Int) {
        Toast.makeText(context, getString(R.string.playback_error, code), Toast.LENGTH_LONG).show()
    }

    // setState has already marked the item STOPPED by now, so this redraw shows it as stopped.
    override fun onStreamItemError(code: Int, item: AudioMetadata) {
        quranAdapter.updateItem(item)
    }

    override fun onRefresh() {
        presenter.loadQuranList()
    }

    override fun onStart() {
        super.onStart()
        // Loads only while the list is empty, so coming back to the tab keeps the rows and their
        // play states.
        if (quranAdapter.getAllItems().isEmpty()) {
            presenter.loadQuranList()
        }
        // Replaces any listener that another screen set on the shared manager.
        streamingManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Unless keepAlive was set, this also releases the player and stops playback.
        streamingManager.removeListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
}
