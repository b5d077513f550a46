/*
 * Shows and edits the signed-in user's account settings: photo, name, email, light color,
 * temperature unit and location sharing, plus logout and account deletion. User data and the
 * temperature unit arrive as view model flows, which are collected only while the view is at least
 * STARTED. Edits are written to SettingsUserViewModel properties, and flush() runs on every
 * onStop. Each handler that leaves for a sub-screen or the photo picker first sets skipFlush, and
 * onResume clears it again. Photo changes go through a camera-permission step and
 * CameraPictureLauncher, then saveUserPhoto; location sharing uses request code 0, handled in
 * onRequestPermissionsResult.
 */
package com.quabenor.solvera.fragments

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchcommon.helpers.PermissionDialogs
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.helpers.LocationHelper
import com.quabenor.solvera.helpers.PasscodeManager
import com.quabenor.solvera.helpers.PickResult
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.models.User
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.SettingsUserViewModel
import app.ui.binding.AccountSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import com.google.android.material.transition.MaterialFadeThrough

class SettingsUserFragment : SettingsUserFragmentBase() {

    companion object {
        val TAG = SettingsUserFragment::class.simpleName
    }

    private val viewModel: SettingsUserViewModel by viewModels()
    private var _binding: AccountSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var privateSpaceHelper: PasscodeManager

    /**
     * Read when the light color row is tapped, to choose the color screen for the stored device
     * generation.
     */
    @Inject
    lateinit var bleBondPrefs: BleBondPrefs

    /**
     * Activity-scoped, so the loading state it toggles is shared with the host activity.
     */
    private val activityViewModel: DashboardActivityViewModel by activityViewModels()

    private lateinit var pickOrTakePictureHandler: CameraPictureLauncher
    /**
     * Registered as a field initializer so registration happens before the fragment is created.
     * The picker opens whether or not the camera was granted, so gallery and delete choices stay
     * reachable after a refusal.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) {
                Timber.d("Camera permission not granted!")
            }
            selectPhoto()
        }
    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().also {
            it.duration = 300
        }
        returnTransition = MaterialFadeThrough().also {
            it.duration = 100
        }
        // The empty body swallows back presses while enabled; it starts disabled and is switched
        // on only while delete() is running.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) { }
        backPressedCallback.isEnabled = false
        // Camera and Gallery pass their own URI and Delete maps to
        // FirebaseStorageHelper.DELETE_URI, so saveUserPhoto receives a Uri in all three cases;
        // any other result is logged and nothing is saved.
        pickOrTakePictureHandler = CameraPictureLauncher(this, defaultViewModelProviderFactory) { result ->
            val uri = when (result) {
                is PickResult.Camera -> result.uri
                is PickResult.Delete -> FirebaseStorageHelper.DELETE_URI
                is PickResult.Gallery -> result.uri
                else -> {
                    Timber.e("No picture taken or selected")
                    return@CameraPictureLauncher
                }
            }
            viewModel.saveUserPhoto(uri)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AccountSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps views of a destroyed hierarchy from being held by the
        // fragment.
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 matches the requestPermissions call made by the sharing switch listener in
        // setupListeners.
        if (requestCode == 0) {
            if (LocationHelper.hasLocationPermissions(context)) {
                // Permission granted, enable sharing
                binding.sharingPermissionsSwitch.isChecked = true
                viewModel.isSharingEnabled = true
                if (!LocationHelper.hasLocationPermissions(context)) {
                    showPermissionSettingsSnackbar(R.string.map_location_foreground_required)
                }
            } else {
                Timber.d("Permission denied")
                // The switch was left checked when the request was made, so this change fires the
                // checked listener, which also writes false to the view model.
                binding.sharingPermissionsSwitch.isChecked = false
                viewModel.isSharingEnabled = false
                // Point the user to the app settings when the request was denied permanently.
                if (!LocationHelper.shouldShowRequestPermissionRationale(this)) {
                    showPermissionSettingsSnackbar(R.string.map_location_background_required)
                }
            }
        }
    }

    private fun showPermissionSettingsSnackbar(@StringRes msgResId: Int) {
        val snackbar = Snackbar.make(binding.root, msgResId, Snackbar.LENGTH_LONG)
        snackbar.setAction(snackbar.context.getText(R.string.solvera_go_to_settings)) {
            activity?.let {
                PermissionDialogs.requestPermissionSettings(it)
            }
        }
        // Raises the line limit to five so longer permission messages are not cut off.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = 5
        snackbar.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup user data sync
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.userFlow.collect {
                        updateUserUi(it)
                    }
                }
                launch {
                    viewModel.temperatureUnitFlow.collect {
                        binding.temperatureUnitText.setText(it.toDegreesString())
                    }
                }
            }
        }
        // Set before setupListeners attaches the checked listener, so restoring the saved value
        // cannot trigger a permission request.
        binding.sharingPermissionsSwitch.isChecked = viewModel.isSharingEnabled
        setupListeners()
    }

    private fun updateUserUi(user: User?) {
        // A null user leaves whatever the views already show.
        if (user == null) {
            Timber.e("User is null!")
            return
        }
        // Falls back to the FirebaseAuth account email when the user record has none; the copy
        // listener below captures this value and is re-attached on each emission, so it always
        // copies the latest one.
        val token = user.email ?: FirebaseAuth.getInstance().currentUser?.email
        val userProfile = user.userProfile
        binding.userPhotoView.setColor(userProfile.color)
        binding.usernameText.setText(userProfile.name)
        binding.textEmail.setText(user.email ?: FirebaseAuth.getInstance().currentUser?.email)
        binding.userPhotoView.setPhoto(
            ProfileImageStorageInfo(
                firebaseId = user.firebaseId,
                version = userProfile.version,
                hasImage = userProfile.hasImage,
                photoUri = user.photoUriToUpload
            )
        )
        binding.textEmailLabel.setOnClickListener {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, token)
            clipboard.setPrimaryClip(clip)

            // Only show a toast for Android 12 and lower.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                Toast.makeText(context, R.string.solvera_copied, Toast.LENGTH_SHORT).show()
            }
        }
        binding.lightColor.imageTintList = ColorStateList.valueOf(userProfile.color)
    }

    private fun setupListeners() {
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { scrollView: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
                val scrollViewContentRect = Rect()
                scrollView.getDrawingRect(scrollViewContentRect)
                val imageViewContentTop: Float = binding.userPhotoView.y
                val photoHeight: Float = binding.userPhotoView.height.toFloat()
                val imageViewContentBottom = imageViewContentTop + photoHeight
                if (scrollViewContentRect.top > imageViewContentTop || scrollViewContentRect.bottom < imageViewContentBottom) {
                    binding.topBorder.visibility = View.VISIBLE
                } else {
                    binding.topBorder.visibility = View.INVISIBLE
                }
            }
        )
        binding.userProfilePhotoButton.setOnClickListener { onSelectPhoto() }
        binding.buttonLogout.setOnClickListener { showLogoutAlert() }
        binding.userPhotoView.setOnClickListener { onSelectPhoto() }
        binding.buttonDeleteAccount.setOnClickListener { showDeleteAccountAlert() }
        binding.lightColorLabel.setOnClickListener {
            // Set before navigating away; onResume clears it when this screen comes back.
            viewModel.skipFlush = true
            // Exhaustive over the generations; with no stored type (null), the V2 color screen is
            // used.
            val direction = when (bleBondPrefs.solveRaDeviceType) {
                SolveRaGeneration.BT1 -> Destination.UserColorV1
                SolveRaGeneration.BT2, SolveRaGeneration.BT4, null -> Destination.UserColorV2
                SolveRaGeneration.BTM -> Destination.UserColorV3
            }
            findNavController().navigate(direction)
        }
        val usernameClickListener = View.OnClickListener {
            viewModel.skipFlush = true
            findNavController().navigate(Destination.Username)
        }
        binding.usernameText.setOnClickListener(usernameClickListener)
        binding.usernameLabel.setOnClickListener(usernameClickListener)
        val temperatureUnitClickListener = View.OnClickListener {
            viewModel.skipFlush = true
            findNavController().navigate(Destination.TemperatureUnit)
        }
        binding.temperatureUnitLabel.setOnClickListener(temperatureUnitClickListener)
        binding.temperatureUnitText.setOnClickListener(temperatureUnitClickListener)
        // Turning sharing on without location permission requests it and returns without touching
        // the view model; onRequestPermissionsResult then sets both the switch and the view model.
        // Turning it off, or on with permission already held, writes straight through.
        binding.sharingPermissionsSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                if (!LocationHelper.hasLocationPermissions(context)) {
                    requestPermissions(LocationHelper.getLocationPermissions(), 0)
                    return@setOnCheckedChangeListener
                }
            }
            viewModel.isSharingEnabled = checked
        }
    }

    override fun onResume() {
        // Cleared on every return to this screen, so only a departure started after this point can
        // carry the flag into the next onStop.
        viewModel.skipFlush = false
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop; what gets written is left to the view model, which also sees
        // skipFlush.
        viewModel.flush()
    }

    private fun showDeleteAccountAlert() {
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.profile_delete_account_confirm_title)
            .setMessage(R.string.profile_delete_account_confirm_message)
            .setPositiveButton(R.string.profile_delete) { _, _ -> delete() }
            .setNegativeButton(R.string.cancel, null)
        builder.createWithZoomAnimation().show()
    }

    private fun showLogoutAlert() {
        val builder = AlertDialog
            .Builder(requireActivity())
            .setMessage(resources.getString(R.string.dashboard_logout_confirm))
            .setPositiveButton(R.string.dashboard_logout) { _, _ ->
                logout()
            }
            .setNegativeButton(R.string.dashboard_logout_cancel, null)
        builder.createWithZoomAnimation().show()
    }

    private fun logout() = viewModel.logoutUser()

    private fun delete() {
        // Loading is shown and back presses are blocked while viewModel.delete suspends; both are
        // reset afterwards whatever the outcome, and only a false result shows the retry snackbar.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.isLoading(true)
            backPressedCallback.isEnabled = true
            val success = viewModel.delete()
            activityViewModel.isLoading(false)
            backPressedCallback.isEnabled = false
            if (!success) {
                Snackbar.make(binding.root, getString(R.string.something_went_wrong_try_again), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun requestCameraPermission() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun selectPhoto() {
        // allowDelete lets the picker offer removal, which arrives as PickResult.Delete in the
        // onCreate callback.
        pickOrTakePictureHandler.pickOrTakePicture(
            allowDelete = true,
            compress = true,
            encrypt = false
        )
    }

    private fun onSelectPhoto() {
        // Set before the permission dialog or picker leaves this screen.
        viewModel.skipFlush = true
        return if (!CameraPictureLauncher.hasCameraPermission(requireContext())) {
            requestCameraPermission()
        } else {
            selectPhoto()
        }
    }
}
