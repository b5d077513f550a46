/*
 * Keeps a paged photo viewer in step with a selected chat message id held in the view model, and
 * lets the user pick or take a picture to send to the current partner. Intent extras seed the
 * partner bond id and the starting id. After that, a LiveData observer and the page-change
 * callback move the selection both ways, from pager to view model and back. When the photo list
 * changes, the adapter is refreshed. Once it commits, the selection is repaired if its item
 * vanished, or moved to a just-sent photo. Sending runs through a camera permission check, then
 * the picture launcher, then a send activity whose returned id waits for the next list update.
 */
package com.quabenor.solvera

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.viewpager2.widget.ViewPager2
import com.quabenor.solvera.adapters.PhotoAdapter
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.helpers.ChatPhotoSendContract
import com.quabenor.solvera.helpers.PickResult
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.ChatMessageGalleryItem
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.viewmodels.GalleryViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Subclasses must assign galleryViewPager and galleryViewPagerAdapter before photos or a currentId
 * change arrive, because both lateinit fields are read in onDataChanged and onSelectedIdChanged.
 */
abstract class GalleryActivity : GalleryActivityBase() {
    val galleryViewModel: GalleryViewModel by viewModels()

    var partner: Partner? = null
    lateinit var viewPager2PageChangeCallback: PageChangeCallback

    lateinit var galleryViewPagerAdapter: PhotoAdapter

    lateinit var galleryViewPager: ViewPager2

    /**
     * Holds the id returned by the send activity until the next adapter commit callback, which
     * consumes it and resets it to null.
     */
    private var photoSent: Long? = null
    /**
     * Local copy of the last photo list, read by getSelectedChatMessage and by the sent-photo
     * check.
     */
    private val chatMessages = ArrayList<ChatMessage>()
    private lateinit var pickOrTakePictureHandler: CameraPictureLauncher
    private val selectedItemObserver = Observer<Long> { onSelectedIdChanged() }

    /**
     * The result is only stored here; the selection moves later, once the sent photo appears in a
     * list update.
     */
    private val chatPhotoSendActivity = registerForActivityResult(ChatPhotoSendContract()) { photoSent = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        intent?.extras?.let {
            galleryViewModel.apply {
                if (it.containsKey("bondId"))
                    setPartnerBondId(it.getString("bondId", ""))
                // A missing extra yields id 0, which simply matches nothing in onSelectedIdChanged
                // unless an item has id 0.
                setCurrentId(it.getLong("com.quabenor.solvera.EXTRA_CHAT_IMAGE_ID", 0))
            }
        }

        galleryViewModel.currentId.observe(this, selectedItemObserver)

        lifecycleScope.launch {
            // whenCreated suspends the partner collection whenever the lifecycle drops below
            // CREATED.
            whenCreated {
                launch {
                    galleryViewModel.partner.collect {
                        onPartnerUpdated(it)
                    }
                }
            }
        }

        // The first callback clears chatAuthenticationNeeded only when the time away is under
        // MAX_APP_IN_BACKGROUND_TIME_MS. The second sends both camera and gallery results to
        // onImage.
        pickOrTakePictureHandler = CameraPictureLauncher(
            this,
            defaultViewModelProviderFactory,
            { millis: Long ->
                // five minutes
                if (millis < BondConstants.MAX_APP_IN_BACKGROUND_TIME_MS) {
                    (applicationContext as SolveRaApplication).chatAuthenticationNeeded = false
                }
            },
            { result: PickResult ->
                when (result) {
                    is PickResult.Camera -> onImage(result.uri)
                    is PickResult.Gallery -> onImage(result.uri)
                    else -> Timber.d("No picture taken or selected")
                }
            }
        )

        viewPager2PageChangeCallback = PageChangeCallback { onPageSelected(it) }
    }

    open fun updateUi(position: Int) {
        // Does nothing by default; subclasses update their UI here.
    }

    open fun onPhotosChanged(photosList: List<ChatMessage>) {
        chatMessages.clear()
        chatMessages.addAll(photosList)
        onDataChanged()
    }

    private fun onDataChanged() {
        val galleryItems = chatMessages.map { ChatMessageGalleryItem(it.id, it.message, it.downloadStatus) }as ArrayList<ChatMessageGalleryItem>
        galleryViewPagerAdapter.updateAdapter(galleryItems) {
            Timber.d("updateAdapter: Running commit callback!")
            val currentId = galleryViewModel.currentId.value
            // If the selected id is gone, for example a deleted item, the pager's index picks the
            // replacement. With currentItem 3 and a list shrunk to 3 items, index 2 is chosen. If
            // currentItem is still in range, the item now at that position is chosen.
            if (galleryViewPagerAdapter.currentList.isNotEmpty() &&
                galleryViewPagerAdapter.currentList.none { it.id == currentId }
            ) {
                val selected = when (galleryViewPager.currentItem >=
                    galleryViewPagerAdapter.currentList.size) {
                    true -> galleryViewPagerAdapter.currentList.size - 1
                    false -> galleryViewPager.currentItem
                }
                val newCurrentId =
                    galleryViewPagerAdapter.currentList[selected].id
                Timber.d("deleted, setting current to id: %s", newCurrentId)
                galleryViewModel.setCurrentId(newCurrentId)
            }
            // Runs after the repair so that the pager jumps to whatever id is now current.
            onSelectedIdChanged()
            // Applied after the repair, so a sent photo found in the list overrides it;
            // setCurrentId then reaches onSelectedIdChanged through the observer.
            this.photoSent?.let { photoSentId ->
                if (chatMessages.isNotEmpty() && chatMessages.any { it.id == photoSentId })
                    galleryViewModel.setCurrentId(photoSentId)
            }
            this.photoSent = null
        }
    }

    private fun onImage(uri: Uri) {
        (applicationContext as SolveRaApplication).chatAuthenticationNeeded = false
        // Without a partner bond id nothing is launched and only an error is logged.
        partner?.bondId?.let {
            chatPhotoSendActivity.launch(PhotoSendRequest(it, uri))
        } ?: Timber.e("Partner is null!")
    }

    private fun onPageSelected(position: Int) {
        // The position comes from the pager, so it is expected to index into currentList.
        val newSelectedId = galleryViewPagerAdapter.currentList[position].id
        Timber.d("onPageSelected, position:%s, id:%s ", position, newSelectedId)
        galleryViewModel.setCurrentId(newSelectedId)
        onCurrentPageChanged(position)
    }

    internal fun onPartnerUpdated(partner: Partner?) {
        this.partner = partner
    }

    private fun onSelectedIdChanged() {
        val selectedId = galleryViewModel.currentId.value
        // Gives -1 when the id is null or no item has it.
        val selected = galleryViewPagerAdapter.currentList.indexOfFirst { selectedId != null && it.id == selectedId }

        if (selected == -1) {
            Timber.d("onSelectedIdChanged: invalid selected id")
            return
        }

        // Skipping an unchanged index avoids redundant updates. setCurrentItem here involves no
        // drag, so PageChangeCallback does not echo the change back into the view model.
        if (selected == galleryViewPager.currentItem) {
            Timber.d("onPageSelected, is the same")
            return
        }
        galleryViewPager.setCurrentItem(selected, false)
        onCurrentPageChanged(selected)
    }

    open fun onCurrentPageChanged(position: Int) {
        updateUi(position)
    }

    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted)
                Timber.d("Camera permission not granted!")
            selectPhoto()
        }

    private fun requestCameraPermission() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun selectPhoto() {
        pickOrTakePictureHandler.pickOrTakePicture(false, true, true)
    }

    fun dispatchTakePictureIntent() {
        if (CameraPictureLauncher.hasCameraPermission(this))
            selectPhoto()
        else
            requestCameraPermission()
    }

    fun getSelectedChatMessage(): ChatMessage? {
        Timber.d("selected: %s", galleryViewModel.currentId.value)
        val selectedId = galleryViewModel.currentId.value
        return chatMessages.firstOrNull { selectedId != null && it.id == selectedId }
    }

    override fun onDestroy() {
        super.onDestroy()
        galleryViewPager.unregisterOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    inner class PageChangeCallback(private val listener: (Int) -> Unit) :
        ViewPager2.OnPageChangeCallback() {
        /**
         * Set on DRAGGING and cleared on IDLE, so only selections that come from a user swipe
         * reach the listener.
         */
        private var userStarted = false

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    Timber.d("Gallery DRAGGING")
                    userStarted = true
                }
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    Timber.d("Gallery SETTLING")
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    Timber.d("Gallery IDLE")
                    userStarted = false
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (userStarted)
                listener(position)
        }
    }

    /**
     * Carries the partner bond id and picked image to ChatPhotoSendContract.
     */
    open class PhotoSendRequest(val bondId: String, val uri: Uri)

}
