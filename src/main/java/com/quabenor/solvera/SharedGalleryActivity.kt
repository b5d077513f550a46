/*
 * Shows the partner's shared chat photos in a pager, with a header fragment, a bookmark counter
 * and buttons that act on the photo of the current page. Three feeds drive the screen. The
 * photo-list flow, collected while started, refreshes the pager, the empty state, the counter and
 * the buttons. The bookmarkStatus and deleteStatus LiveData drive the progress view, the bookmark
 * feedback and the error dialogs. Bookmark and delete requests go to the gallery view model, and
 * their outcome comes back only through those feeds, not as return values.
 */
package com.quabenor.solvera

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.GalleryBinding2
import com.quabenor.solvera.adapters.PhotoAdapter
import com.quabenor.solvera.fragments.SharedGalleryHeaderFragment
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.viewmodels.GalleryViewModel
import kotlinx.coroutines.launch

/**
 * The photos shared with a partner ("bondId" extra): a pager with a thumbnail header, camera,
 * bookmark and delete.
 */
class SharedGalleryActivity : GalleryActivity() {

    /**
     * Written by SharedGalleryActivityMembersInjector; it is lateinit, so reading it before
     * injection throws.
     */
    lateinit var bondAppPrefs: BondAppPrefs

    private lateinit var binding: GalleryBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GalleryBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        galleryViewPagerAdapter = PhotoAdapter()
        galleryViewPager = binding.viewPagerGalleryPhotos
        galleryViewPager.adapter = galleryViewPagerAdapter
        // Page swipes reach the base class through viewPager2PageChangeCallback.
        galleryViewPager.registerOnPageChangeCallback(viewPager2PageChangeCallback)

        // After a recreation the fragment manager restores the header itself; replacing it again
        // would throw away the restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerGalleryHeader, SharedGalleryHeaderFragment())
                .commit()
        }

        binding.buttonGalleryBack.setOnClickListener { finish() }
        binding.buttonGalleryCamera.setOnClickListener { view -> onCameraButtonClicked(this, view) }
        binding.buttonGalleryDelete.setOnClickListener { showDeleteConfirmation() }
        binding.buttonBookmarkPhoto.setOnClickListener { toggleBookmark() }

        // The gallery shows and hides its progress view as a whole, so the indicator in it stays shown.
        binding.sharedGalleryProgress.show()
        galleryViewModel.bookmarkStatus.observe(this) { status -> onGalleryBookmarkChanged(this, status) }
        // Shares the progress view with the bookmark observer, so whichever status arrives last
        // decides its visibility.
        galleryViewModel.deleteStatus.observe(this) { status ->
            binding.sharedGalleryProgress.visibility =
                if (status == GalleryViewModel.DeleteStatus.LOADING) View.VISIBLE else View.GONE
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                galleryViewModel.sharedGalleryPhotosList.collect { photos ->
                    onPhotosChanged(photos)
                    val empty = photos.isEmpty()
                    binding.emptyImage.visibility = if (empty) View.VISIBLE else View.GONE
                    binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
                    // Counts across the whole list, not the current page: five photos with two
                    // BOOKMARKED show 2.
                    binding.textTotalBookmarked.text =
                        photos.count { it.bookmarkStatus == ChatMessage.BOOKMARKED }.toString()
                }
            }
        }
    }

    /**
     * Reads the selection through getSelectedChatMessage rather than position; a null selection
     * unselects the bookmark button and disables delete.
     */
    override fun updateUi(position: Int) {
        val selected = getSelectedChatMessage()
        binding.buttonBookmarkPhoto.isSelected = selected?.bookmarkStatus == ChatMessage.BOOKMARKED
        binding.buttonGalleryDelete.isEnabled = selected != null
    }

    override fun onPhotosChanged(photosList: List<ChatMessage>) {
        super.onPhotosChanged(photosList)
        // The new list may change the current photo's bookmark status, so the buttons are
        // refreshed after the base has taken it.
        updateUi(galleryViewPager.currentItem)
    }

    private fun toggleBookmark() {
        // Only sends the request; the button follows the outcome reported through bookmarkStatus.
        val selected = getSelectedChatMessage() ?: return
        if (selected.bookmarkStatus == ChatMessage.BOOKMARKED) {
            galleryViewModel.unbookmark(selected)
        } else {
            galleryViewModel.bookmark(selected)
        }
    }

    private fun showDeleteConfirmation() {
        if (getSelectedChatMessage() == null) return
        AlertDialog.Builder(this)
            .setTitle(R.string.title_delete_alert)
            .setPositiveButton(R.string.delete) { dialog, which -> onDeleteConfirmClicked(this, dialog, which) }
            .setNegativeButton(R.string.cancel) { dialog, which -> ignoreToggleBookmarkDialog(dialog, which) }
            .show()
    }

    companion object {
        @JvmStatic
        fun onCameraButtonClicked(activity: SharedGalleryActivity, view: View) {
            activity.dispatchTakePictureIntent()
        }

        @JvmStatic
        fun onDeleteConfirmClicked(activity: SharedGalleryActivity, dialog: DialogInterface, which: Int) {
            // The photo is looked up again at confirm time; with none selected nothing is deleted,
            // but the dialog still closes.
            activity.getSelectedChatMessage()?.let { activity.galleryViewModel.delete(it.id) }
            dialog.dismiss()
        }

        @JvmStatic
        fun onGalleryBookmarkChanged(activity: SharedGalleryActivity, status: GalleryViewModel.BookmarkStatus) {
            val binding = activity.binding
            // Loading is compared by equality, so only that exact status shows the progress view;
            // every other status hides it.
            binding.sharedGalleryProgress.visibility =
                if (status == GalleryViewModel.BookmarkStatus.Loading) View.VISIBLE else View.GONE
            // Statuses not matched below only affect the progress view.
            when (status) {
                is GalleryViewModel.BookmarkStatus.Bookmarked -> {
                    binding.buttonBookmarkPhoto.isSelected = true
                    binding.textBookmarkFeedback.visibility = View.VISIBLE
                }
                is GalleryViewModel.BookmarkStatus.Unbookmarked -> {
                    binding.buttonBookmarkPhoto.isSelected = false
                    binding.textBookmarkFeedback.visibility = View.GONE
                }
                is GalleryViewModel.BookmarkStatus.BookmarkError -> {
                    // A missing server message or errorMsg falls back to the generic bookmark
                    // error text.
                    AlertDialog.Builder(activity)
                        .setMessage(status.errorMessage?.errorMsg ?: activity.getString(R.string.gallery_bookmark_error))
                        .setPositiveButton(android.R.string.ok, SharedGalleryDialogClickListener())
                        .show()
                }
                GalleryViewModel.BookmarkStatus.RemoveBookmarkError -> {
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.gallery_bookmark_error)
                        .setPositiveButton(android.R.string.ok) { dialog, which -> ignoreToggleBookmarkDialog(dialog, which) }
                        .show()
                }
                else -> Unit
            }
        }

        @JvmStatic
        fun ignoreBookmarkLimitDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Dismisses without further action; it serves as the delete dialog's cancel and as the
         * remove-bookmark error's OK.
         */
        @JvmStatic
        fun ignoreToggleBookmarkDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
