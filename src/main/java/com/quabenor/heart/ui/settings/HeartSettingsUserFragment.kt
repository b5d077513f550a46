/*
 * Account settings screen that shows the signed-in user's photo, name and email and lets them
 * change the photo, open username editing, copy the email, log out or delete the account.
 * onViewCreated binds the view, collects userFlow into the views, builds the picture launcher and
 * wires every click listener. Photo selection runs through a camera permission request and then
 * CameraPictureLauncher, whose result becomes a URI handed to updateUserPhoto. Logout and
 * successful deletion both end in finish, which restarts KickoffActivity in a fresh task.
 */
package com.quabenor.heart.ui.settings

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.KickoffActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.helpers.PickResult
import com.quabenor.heart.extensions.DialogOptions
import com.quabenor.heart.extensions.SnackType
import com.quabenor.heart.extensions.showDialog
import com.quabenor.heart.extensions.snack
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.settings.viewmodels.SettingsUserViewModel
import app.ui.binding.AccountBinding
import kotlinx.coroutines.launch
import timber.log.Timber

class HeartSettingsUserFragment : BaseHeartSettingsUserFragment(R.layout.heart_account) {
    private var _binding: AccountBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!

    internal val viewModel by viewModels<SettingsUserViewModel>()
    private val mainViewModel by activityViewModels<HeartMainViewModel>()

    private lateinit var pickOrTakePictureHandler: CameraPictureLauncher

    /**
     * Created as a property initializer so it is registered while the fragment is being
     * constructed, since result launchers must be registered before the fragment is started.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (!isGranted) Timber.d("Camera permission not granted!")

            // The picker opens whether or not permission was granted; a denial is only logged.
            selectPhoto()
        }

    private var skipProfileUpload = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so the fragment does not keep it
        // alive; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AccountBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Update the UI with the current user information
            launch {
                // Collection pauses while the lifecycle is below STARTED and restarts when it
                // returns, so each user emission refreshes the photo, name and email.
                viewModel.userFlow
                    .flowWithLifecycle(lifecycle)
                    .collect { user ->
                        binding.userPhotoView.setPhoto(user)
                        binding.usernameText.setText(user.userProfile.name)
                        binding.textEmail.setText(user.email)
                    }
            }
        }

        // The pick or take picture helper
        pickOrTakePictureHandler = CameraPictureLauncher(
            fragment = this,
            viewModelFactory = defaultViewModelProviderFactory,
            onResult = { pick ->
                val uri = when (pick) {
                    is PickResult.Camera -> {
                        pick.uri
                    }

                    is PickResult.Gallery -> {
                        pick.uri
                    }

                    is PickResult.Delete -> {
                        // A delete choice is turned into the helper's special URI so removing and
                        // replacing the photo both go through the same updateUserPhoto call.
                        FirebaseStorageHelper.DELETE_URI
                    }

                    else -> {
                        // Any other result is logged and the lambda returns early, so
                        // updateUserPhoto is not called.
                        Timber.e("No picture taken or selected")
                        return@CameraPictureLauncher
                    }
                }
                viewModel.updateUserPhoto(uri)
            },
        )

        // Button listeners
        binding.userProfilePhotoButton.setOnClickListener { onSelectPhoto() }
        binding.usernameSection.setOnClickListener {
            findNavController().navigate(SettingsUsernameNavDirections.toHeartSettingsChangeUsernameFragment())
        }
        binding.buttonLogout.setOnClickListener {
            activity?.showDialog(
                DialogOptions(
                    title = getString(R.string.dialog_logout_title),
                    message = getString(R.string.dialog_logout_body_text),
                    confirmValue = getString(R.string.dialog_logout_positive_button),
                    cancelValue = getString(android.R.string.cancel),
                    lambdaForConfirm = {
                        logout()
                    },
                ),
            )
        }
        binding.buttonDeleteAccount.setOnClickListener {
            activity?.showDialog(
                DialogOptions(
                    title = getString(R.string.dialog_delete_account_title),
                    message = getString(R.string.dialog_delete_account_body),
                    confirmValue = getString(R.string.dialog_delete_account_positive_button),
                    cancelValue = getString(android.R.string.cancel),
                    lambdaForConfirm = {
                        delete()
                    },
                ),
            )
        }
        binding.emailSection.setOnClickListener {
            val emailString: String = binding.textEmail.text.toString()
            val clipboard =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(null, emailString)

            clipboard.setPrimaryClip(clip)

            // Only on API 32 and lower is a toast shown; newer Android versions display their own
            // confirmation when the clipboard is written.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                Toast
                    .makeText(
                        context,
                        R.string.toast_copy_email_message,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }

    private fun logout() {
        // finish runs only after the suspending logout returns; the coroutine is cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.logout()
            finish()
        }
    }

    private fun delete() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The loading indicator is raised for the duration of the suspending delete and
            // lowered before the outcome is handled.
            mainViewModel.isLoading(true)
            val isSuccessful = viewModel.delete()
            mainViewModel.isLoading(false)

            // On success the app restarts at KickoffActivity; on failure the user stays here and
            // sees a network error snackbar.
            if (isSuccessful) {
                finish()
            } else {
                binding.root.snack(
                    message = getString(R.string.error_network),
                    type = SnackType.ERROR_SNACK,
                    duration = 0,
                )
            }
        }
    }

    private fun finish() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.apply {
            val intent = Intent(this, KickoffActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK wipes the existing task, so Back cannot return
                // to screens of the signed-out account.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            // Also finishes this activity and any below it with the same affinity.
            finishAffinity()
        }
    }

    private fun onSelectPhoto() {
        skipProfileUpload = true

        // With permission already held the picker opens at once; otherwise the permission callback
        // opens it after the user answers.
        if (CameraPictureLauncher.hasCameraPermission(requireContext())) {
            selectPhoto()
        } else {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun selectPhoto() {
        pickOrTakePictureHandler.pickOrTakePicture(true, true, false)
    }
}
