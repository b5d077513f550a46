/*
 * Shows the recorded heartbeat's name and animated heart, then lets the user attach a memory
 * picture or skip before moving on. Picking a picture goes through a camera-permission request and
 * then CameraPictureLauncher, whose result opens the memory area editing screen; that screen's
 * image comes back under "result_uri" and is passed to navigateToPreview. navigateToPreview either
 * opens the preview screen, or for the without-preview type saves through the view model and jumps
 * straight to sharing. The binding exists only between onCreateView and onDestroyView, and the
 * picture launcher is built in onCreate, before any click can use it.
 */
package com.quabenor.heart.ui.recording

import app.analytics.HeartAnalytics
import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.helpers.PickResult
import com.quabenor.heart.ui.recording.models.RecordingType
import com.quabenor.heart.ui.recording.viewmodels.RecordingMemoryHeartbeatViewModel
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import app.ui.binding.HeartbeatRecordingBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class RecordingMemoryHeartbeatFragment : RecordingMemoryHeartbeatFragmentBase() {

    private var _binding: HeartbeatRecordingBinding? = null

    /**
     * Throws if read outside the onCreateView to onDestroyView window; the listeners and the
     * lifecycle block below touch it only while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: RecordingMemoryHeartbeatViewModel by viewModels()

    private val args: RecordingMemoryHeartbeatFragmentArgs by navArgs()

    @Inject lateinit var heartAnalytics: HeartAnalytics

    @Inject lateinit var heartColorHelper: HeartColorMapper

    /**
     * Registered in a property initializer, so it happens before the fragment is created, as the
     * Activity Result API requires.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                Timber.d("Camera permission not granted!")
            }
            // Runs whether or not permission was granted, so the picker still opens; a denial is
            // only logged.
            selectMemory()
        }

    private lateinit var pickOrTakePictureHandler: CameraPictureLauncher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenu {
            showConfirmationDialog()
        }

        // An image picked on the memory area screen comes back through the saved state handle
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle
                .getLiveData<Uri>("result_uri")
                .observe(viewLifecycleOwner) { result ->
                    savedStateHandle.remove<String>("result_uri")
                    // The key is removed before navigating, so the same result is not delivered
                    // again when the view is recreated and observes the handle anew.
                    navigateToPreview(result)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view reaches STARTED, so the heart animation starts
            // again after coming back from the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    binding.heartbeatName.text = args.info.name ?: ""
                    // Without a color, the name is still shown but the heart is neither recolored
                    // nor played.
                    args.info.color?.let {
                        binding.heartbeatName.setTextColor(
                            heartColorHelper.getLatestNormalColor(it)
                        )
                        binding.heartView.updateColor(heartColorHelper.getLatestDarkerColor(it))
                        binding.heartView.startPlaying(args.info.pattern)
                    }
                }
            }
        }

        binding.btnUploadMemory.setOnClickListener {
            onSelectMemory()
        }

        binding.btnSkip.setOnClickListener {
            navigateToPreview()
        }
    }

    private fun navigateToPreview(imageUri: Uri? = null) {
        // When skipping (no uri), the info is used unchanged, keeping any imageUri it already
        // carried.
        val infoWithMemory = imageUri?.let { args.info.copy(imageUri = it) } ?: args.info
        when (val type = infoWithMemory.type) {
            RecordingType.WithPreview -> {
                findNavController().navigate(
                    PreviewNavDirections.toFirstPreviewHeartbeatFragment(infoWithMemory)
                )
            }

            is RecordingType.WithoutPreview -> {
                // save
                // go to heartbeat sent as if from preview
                viewLifecycleOwner.lifecycleScope.launch {
                    // This path expects name and color to be set in the args; if the save yields
                    // null, the coroutine returns and the user stays on this screen.
                    val item =
                        viewModel.saveFromRequest(
                            pattern = infoWithMemory.pattern,
                            name = infoWithMemory.name!!,
                            color = infoWithMemory.color!!,
                            imageUri = infoWithMemory.imageUri
                        )
                            ?: return@launch
                    // Pops this screen inclusively before navigating, so pressing back on the
                    // share screen does not return here.
                    findNavController().popBackStack(R.id.recording_memory_heartbeat, true)
                    findNavController()
                        .navigate(
                            PreviewNavDirections.actionGlobalShareHeartbeat(
                                ShareHeartbeatInfo(type.toUser, item.localId)
                            )
                        )
                }
            }
        }
    }

    private fun onSelectMemory() {
        if (CameraPictureLauncher.hasCameraPermission(requireContext())) {
            selectMemory()
        } else {
            requestCameraPermission()
        }
    }

    private fun showConfirmationDialog() {
        // Only the recording type decides which set of dialog texts is shown.
        val isWithoutPreview = args.info.type is RecordingType.WithoutPreview

        val cancelDialogText = CancelDialogText.get(isWithoutPreview)

        with(AlertDialog.Builder(requireActivity())) {
            setTitle(cancelDialogText.title)
            setMessage(cancelDialogText.message)
            setPositiveButton(cancelDialogText.positiveButton) { _, _ ->
                val navController = findNavController()
                navController?.currentDestination?.parent?.let {
                    // Pops the whole parent graph inclusively, closing the recording flow; if the
                    // current destination has no parent, confirming does nothing.
                    navController.popBackStack(navController.currentDestination!!.parent!!.id, true)
                }
            }
            // A null listener means the negative button only dismisses the dialog.
            setNegativeButton(cancelDialogText.negativeButton, null)
            createWithZoomAnimation().show()
        }
    }

    private fun requestCameraPermission() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun selectMemory() {
        pickOrTakePictureHandler.pickOrTakePicture(false, true, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartbeatRecordingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // lives on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any result other than Camera or Gallery is logged and becomes null, so nothing
        // navigates; a chosen uri goes to the edit screen, whose output returns here as
        // "result_uri".
        pickOrTakePictureHandler =
            CameraPictureLauncher(this, defaultViewModelProviderFactory) { uriResult ->
                when (uriResult) {
                    is PickResult.Camera -> uriResult.uri
                    is PickResult.Gallery -> uriResult.uri
                    else -> {
                        Timber.e("No picture taken or selected")
                        null
                    }
                }?.let { uri ->
                    findNavController()
                        .navigate(PreviewNavDirections.toEditMemoryAreaFragment(uri))
                }
            }
    }
}
