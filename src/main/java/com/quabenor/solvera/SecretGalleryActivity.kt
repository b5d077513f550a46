/*
 * Shows secret chat photos in a pager with a page indicator, fed by one of two view-model flows
 * chosen from the launching intent. Each collected list goes to the base gallery's onPhotosChanged
 * and toggles the empty-state views. onResume runs after onCreate and again on each return from
 * the unlock screen, so the application's chatAuthenticationNeeded flag is checked every time the
 * screen comes back.
 */
package com.quabenor.solvera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.SecretGalleryBinding
import com.quabenor.solvera.adapters.PhotoAdapter
import com.quabenor.solvera.models.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The secret photos of a partner ("bondId" extra), or only the one opened from the chat
 * (EXTRA_CHAT_IMAGE_ID). It asks for the private-space unlock while the chat is locked.
 */
class SecretGalleryActivity : GalleryActivity() {

    private lateinit var binding: SecretGalleryBinding

    /**
     * Registered as a field so it exists before the activity is started, as the result API
     * requires; any result other than RESULT_CANCELED keeps the gallery open, and the following
     * onResume checks the flag again.
     */
    private val unlockActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Cancelling the unlock leaves the secret gallery.
            if (result.resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SecretGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        galleryViewPagerAdapter = PhotoAdapter()
        galleryViewPager = binding.viewPagerSecretGalleryPhotos
        galleryViewPager.adapter = galleryViewPagerAdapter
        galleryViewPager.registerOnPageChangeCallback(viewPager2PageChangeCallback)
        binding.secretGalleryPageIndicator.attachToViewPager(galleryViewPager)

        binding.buttonSecretGalleryBack.setOnClickListener { finish() }
        binding.buttonSecretGalleryCamera.setOnClickListener { dispatchTakePictureIntent() }

        // A missing extra reads as 0L, so 0 means no single image: for example 42 shows just that
        // message through getSecretGalleryPhotoById(42), while 0 shows the whole secret list.
        val imageId = intent?.getLongExtra(BondConstants.EXTRA_CHAT_IMAGE_ID, 0L) ?: 0L
        val photos: Flow<List<ChatMessage>> =
            if (imageId != 0L) galleryViewModel.getSecretGalleryPhotoById(imageId) else galleryViewModel.secretGalleryPhotosList
        lifecycleScope.launch {
            // Collection stops when the activity stops, and a fresh collection starts on the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                photos.collect { list ->
                    onPhotosChanged(list)
                    val empty = list.isEmpty()
                    binding.emptyImage.visibility = if (empty) View.VISIBLE else View.GONE
                    binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val application = applicationContext as SolveRaApplication
        if (application.chatAuthenticationNeeded) {
            // Nothing of the gallery shows behind the unlock screen.
            binding.root.visibility = View.GONE
            unlockActivityForResult.launch(Intent(application, PrivateSpaceUnlockActivity::class.java))
        } else {
            binding.root.visibility = View.VISIBLE
        }
    }
}
