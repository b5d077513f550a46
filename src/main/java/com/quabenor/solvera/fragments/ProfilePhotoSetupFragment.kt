/*
 * Runs the profile photo step of setup. Tapping the upload button checks the camera permission,
 * asks for it if needed, and then opens the gallery-or-camera picker. The picked picture's URI
 * goes into the activity-scoped view model. That model's user LiveData feeds back into the photo
 * preview, the button label and the welcome text. The Next button only tells the shared view model
 * the step is done.
 */
package com.quabenor.solvera.fragments

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat.getDrawable
import androidx.fragment.app.activityViewModels
import analytics.BondAnalytics
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.helpers.PickResult
import com.quabenor.solvera.models.OobeUser
import com.quabenor.solvera.viewmodels.ProfileSetupViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProfilePhotoBinding
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ProfilePhotoSetupFragment : ProfileSetupPictureFragmentBase() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window fails
     * on the !! in the getter.
     */
    private var _binding: ProfilePhotoBinding? = null
    private val binding get() = _binding!!
    /**
     * Built in onCreate, before any view exists. Every picker result is routed through
     * onPictureResult.
     */
    private lateinit var pickOrTakePictureHandler: CameraPictureLauncher

    @Inject
    lateinit var bondAnalytics: BondAnalytics

    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for this model
     * gets the same instance and the same user state.
     */
    private val viewModel: ProfileSetupViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickOrTakePictureHandler = CameraPictureLauncher(this, defaultViewModelProviderFactory) {
            onPictureResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfilePhotoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding the old view hierarchy while it
        // waits for a new view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonUploadProfilePhoto.setOnClickListener(::onUploadClicked)

        // Tied to the view lifecycle, so the observer stops once the view is destroyed and never
        // runs while binding is null. A null user (none stored yet) leaves the screen as it is.
        viewModel.oobeUserLiveData.observe(viewLifecycleOwner) { it?.let(::bindProfileState) }

        binding.buttonProfileSetupNext.setOnClickListener(::onNextClicked)

        // Shows the placeholder first. The observer overrides it later if the stored user already
        // has a photo URI.
        updateUi(hasPhoto = false)
    }

    private fun onNextClicked(view: View) {
        viewModel.onStepCompleted()
    }

    private fun onUploadClicked(view: View) {
        onSelectPhoto()
    }

    private fun onSelectPhoto() {
        // If the permission is already held, the picker opens at once; otherwise the request runs
        // first and its callback opens the picker.
        if (CameraPictureLauncher.hasCameraPermission(requireContext())) {
            selectPhoto()
            return
        }
        requestCameraPermission()
    }

    /**
     * Camera and gallery results both store the URI as a string. Any other result is only logged,
     * so the stored photo stays unchanged.
     */
    private fun onPictureResult(pickResult: PickResult) {
        when (pickResult) {
            is PickResult.Camera -> viewModel.updatePhotoUri(pickResult.uri.toString())
            is PickResult.Gallery -> viewModel.updatePhotoUri(pickResult.uri.toString())
            else -> Timber.e("No picture taken or selected")
        }
    }

    private fun bindProfileState(oobeUser: OobeUser) {
        // A blank URI such as "" or "  " counts as no photo and brings back the gray placeholder.
        if (!oobeUser.photoUri.isBlank()) {
            val uri = Uri.parse(oobeUser.photoUri)
            binding.photoProfileSetupConfirmation.setPhoto(uri)
            updateUi(hasPhoto = true)
        } else {
            updateUi(hasPhoto = false)
        }
        // The localized template is filled with the user's name using the device's default locale.
        binding.textWelcomeMessage.text =
            String.format(Locale.getDefault(), getString(R.string.setup_welcome_message), oobeUser.name)
    }

    // The picker is opened whether or not the camera permission was granted.
    private fun onCameraPermissionResult(granted: Boolean) {
        if (!granted) {
            Timber.d("Camera permission not granted!")
        }
        selectPhoto()
    }

    /**
     * Registered as a property initializer during construction, because registerForActivityResult
     * must be called before the fragment is created.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onCameraPermissionResult(it)
    }

    private fun requestCameraPermission() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun selectPhoto() {
        // Gallery and camera are offered, without the remove option; the photo is compressed and
        // kept unencrypted.
        pickOrTakePictureHandler.pickOrTakePicture(allowDelete = false, compress = true, false)
    }

    private fun updateUi(hasPhoto: Boolean) {
        // With a photo, the gray circle background is removed so the picture shows, and the button
        // label switches from upload to update.
        if (hasPhoto) {
            binding.photoProfileSetupConfirmation.background = null
            binding.buttonUploadProfilePhoto.text = resources.getString(R.string.profile_photo_update)
        } else {
            binding.photoProfileSetupConfirmation.background =
                getDrawable(requireContext(), R.drawable.interactive_circle_shape_gray2)
            binding.buttonUploadProfilePhoto.text = resources.getString(R.string.profile_setup_upload_photo)
        }
    }

    companion object {
        val TAG: String = ProfilePhotoSetupFragment::class.java.simpleName
    }
}
