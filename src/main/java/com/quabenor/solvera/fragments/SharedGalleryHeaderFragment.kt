/*
 * Shows a strip of photo thumbnails for a shared gallery and keeps its selection and scroll
 * position in step with a view model shared across the activity. Photos and the user and partner
 * colors arrive from view model flows collected while the view is started, and each change
 * rebuilds the whole thumbnail list for the adapter. Touching a thumbnail writes its id to the
 * view model, and the current-id observer then rebuilds the list so the selected flag moves and
 * the strip scrolls to it. The adapter is created in onCreate and outlives each view, which
 * detaches it in onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.ThumbnailAdapter
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.User
import com.quabenor.solvera.viewmodels.GalleryViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class SharedGalleryHeaderFragment : HiltSharedGalleryHeaderFragment(), ThumbnailAdapter.ThumbnailTouchListener {
    private lateinit var galleryHeaderAdapter: ThumbnailAdapter
    private var partnerColor = 0
    private var userColor = 0
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    /**
     * A change of current id rebuilds every item, because the selected flag on each one depends on
     * that id.
     */
    private val currentIdObserver: Observer<Long> = Observer<Long> { updateAdapter() }
    private var galleryHeaderRecyclerView: RecyclerView? = null
    private var isInitialScroll = true
    /**
     * Holds the latest photo list so that color or selection changes can rebuild items without a
     * new emission; it stays empty until the first emission.
     */
    private val chatMessages = ArrayList<ChatMessage>()
    private fun updateAdapter() {
        val items = buildThumbnailListItems(chatMessages)
        // The scroll runs in the update callback, after the adapter holds the new list, so the
        // position lookup sees the new items; a null current id is looked up as 0.
        galleryHeaderAdapter.update(items) {
            scrollToCurrentId(galleryViewModel.currentId.value ?: 0L)
        }
    }

    private fun buildThumbnailListItems(chatMessages: List<ChatMessage>): List<ThumbnailAdapter.ThumbnailItem> {
        return chatMessages.map {
            ThumbnailAdapter.ThumbnailItem(
                id = it.id,
                downloadStatus = it.downloadStatus,
                uri = it.message,
                bookmarkStatus = it.bookmarkStatus,
                color = if (it.isReceived) partnerColor else userColor,
                selected = galleryViewModel.currentId.value == it.id
            )
        }
    }

    fun onNewPhotos(messages: List<ChatMessage>) {
        chatMessages.clear()
        // The incoming list replaces the old one entirely rather than being merged.
        chatMessages.addAll(messages)

        updateAdapter()
    }

    fun updateUserUi(user: User) {
        val userProfile = user.userProfile
        // Rebuilds only on a real color change, so repeated user emissions with the same color
        // cause no rebuild or scroll.
        if (userColor != userProfile.color) {
            userColor = userProfile.color
            updateAdapter()
        }
    }

    fun updatePartner(partner: Partner?) {
        // A null partner keeps the previous color.
        if (partner != null && partnerColor != partner.color) {
            partnerColor = partner.color
            updateAdapter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        galleryHeaderAdapter = ThumbnailAdapter(this, this)
        // Stable IDs allow better handling of changes, see RecyclerView#setHasStableIds
        galleryHeaderAdapter.setHasStableIds(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.shared_gallery_header_fragment, container, false)
        galleryHeaderRecyclerView = rootView.findViewById(R.id.recyclerview)
        galleryHeaderRecyclerView?.adapter = galleryHeaderAdapter

        // Disable change animations for item updates
        ((galleryHeaderRecyclerView!!.itemAnimator as? DefaultItemAnimator)!!)
            .supportsChangeAnimations = false
        return rootView
    }

    override fun onTouchItem(photoId: Long) {
        galleryViewModel.setCurrentId(photoId)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here; after the field is nulled, the
        // safe calls in scrollToCurrentId become no-ops.
        galleryHeaderRecyclerView?.adapter = null
        galleryHeaderRecyclerView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { galleryViewModel.user.collect(this@SharedGalleryHeaderFragment::updateUserUi) }
                launch {
                    galleryViewModel.partner.collect(this@SharedGalleryHeaderFragment::updatePartner)
                }
                launch {
                    galleryViewModel.sharedGalleryPhotosList.collect(this@SharedGalleryHeaderFragment::onNewPhotos)
                }
            }
        }
        galleryViewModel.currentId.observe(viewLifecycleOwner, currentIdObserver)
    }

    private fun scrollToCurrentId(currentId: Long) {
        if (galleryHeaderAdapter.itemCount == 0) {
            Timber.w("Item count is 0, skipping...")
            return
        }

        // Retry on the view's handler while the adapter still has pending updates
        if (galleryHeaderRecyclerView?.hasPendingAdapterUpdates() == true) {
            Timber.w("scrollToCurrentId, has pending adapter updates.")

            // The posted retry re-runs every check; if the view is gone, the handler is null and
            // no retry is posted.
            galleryHeaderRecyclerView?.handler?.post { scrollToCurrentId(currentId) }
            return
        }

        // For example, with ids [5, 9, 12] and current id 12, pos is 2.
        val pos = galleryHeaderAdapter.currentList.indexOfFirst { it.id == currentId }
        if (pos < 0) {
            Timber.w("startSmoothScroll: Invalid position!")
            return
        }
        galleryHeaderRecyclerView?.context?.let { context->
            val scroller = CenteredSmoothScroller(context, isInitialScroll)
            // Only the first scroll in this fragment instance passes true; this is not reset when
            // the view is recreated.
            isInitialScroll = false
            scroller.targetPosition = pos
            galleryHeaderRecyclerView?.layoutManager?.startSmoothScroll(scroller)
        }
    }

    companion object {
        val TAG = SharedGalleryHeaderFragment::class.simpleName
    }
}
