/*
 * Shows a recorded heartbeat from its navigation args and lets the user either save it to the
 * library or save it and go on to wearing it. Saving goes through FinalPreviewHeartbeatViewModel.
 * The save-and-wear path depends on pairing: it goes to the Wear2 screen, the wake-up screen, or
 * the connect intro. Outcomes return through fragment result listeners registered in onCreate and
 * through a "DFU_SUCCESS" flag on the previous back stack entry. Each of these outcomes either
 * opens Wear2 or pops back toward the graph's start destination.
 */
package com.quabenor.heart.ui.recording

import androidx.core.os.BundleCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.HeartAnalytics
import app.ui.binding.HeartbeatPreviewBinding
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.solvera.heartcommon.ui.wear2.Wear2Result
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.recording.models.RecordingType
import com.quabenor.heart.ui.recording.viewmodels.FinalPreviewHeartbeatViewModel
import javax.inject.Inject

class FinalPreviewHeartbeatFragment : FinalPreviewHeartbeatFragmentBase() {

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    private val viewModel: FinalPreviewHeartbeatViewModel by viewModels()
    private val heartMainViewModel: HeartMainViewModel by activityViewModels()

    private val args: FinalPreviewHeartbeatFragmentArgs by navArgs()

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException from the !! operator.
     */
    private var _binding: HeartbeatPreviewBinding? = null
    private val binding: HeartbeatPreviewBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartbeatPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both listeners are registered in onCreate, so they are cleared in the matching onDestroy
        // rather than with the view.
        clearFragmentResultListener("CONNECTING_BUNDLE")
        clearFragmentResultListener("WEARING_RESULT")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment stops referencing a view hierarchy that has been
        // destroyed.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An incomplete connection sends the user to the library. A completed one opens Wear2 only
        // when the device is paired and the awaiting state is Connected. Otherwise the result is
        // ignored.
        setFragmentResultListener("CONNECTING_BUNDLE") { requestKey, bundle ->
            val completed = bundle.getBoolean("CONNECTED_COMPLETED")

            if (!completed) {
                goToLibrary()
            } else if (viewModel.isPaired() && viewModel.awaitingState.value == FinalPreviewHeartbeatViewModel.AwaitingState.Connected) {
                // resetAwaiting runs before navigating, so the awaiting state set by
                // awaitingConnect is cleared once it has been acted on.
                viewModel.resetAwaiting()
                findNavController().navigate(
                    FinalPreviewHeartbeatFragmentDirections.actionGlobalWear2(args.info.pattern.toIntArray())
                )
            }
        }

        setFragmentResultListener("WEARING_RESULT") { requestKey, bundle ->
            val wearing = BundleCompat.getSerializable(bundle, "WEARING_STATE", Wear2Result::class.java)
            // containsKey separates an absent count (null) from a real 0, because Bundle.getInt
            // returns 0 for a missing key.
            val playCountOnStart = if (bundle.containsKey("PREVIOUS_HEART_PLAY_COUNT")) {
                bundle.getInt("PREVIOUS_HEART_PLAY_COUNT")
            } else null

            // A null or any other Wear2Result leaves the user on this screen.
            when (wearing) {
                Wear2Result.WEARING -> {
                    viewModel.wear(playCountOnStart)
                    heartMainViewModel.heartbeatWearAndSaved()
                    val appStartDestination =
                        findNavController().graph.startDestinationId

                    // Pops every destination above the start destination but keeps it, since
                    // inclusive is false.
                    findNavController().popBackStack(appStartDestination, false)
                }
                Wear2Result.NOT_WEARING -> goToLibrary()
                else -> { }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenu {
            showPreviewDialog()
        }

        val previousEntry = findNavController().previousBackStackEntry
        // LiveData hands an observer its current value, so a flag already set before this view
        // existed is handled right after the view is created.
        previousEntry?.savedStateHandle?.getLiveData<Boolean>("DFU_SUCCESS")?.observe(viewLifecycleOwner) {
            onDfuStatusChanged(it)
        }

        val info = args.info

        // Name, colors, photo and playback are applied only when a color exists; with a null color
        // the view keeps its layout defaults.
        info.color?.let { color ->
            binding.heartbeatName.text = info.name
            binding.heartbeatName.setTextColor(heartColorHelper.getLatestNormalColor(color))
            binding.heartView.updateColor(heartColorHelper.getLatestDarkerColor(color))

            info.imageUri?.let {
                binding.heartView.setPhoto(it)
            }
            binding.heartView.startPlaying(args.info.pattern)
        }

        binding.btnSaveAndWear.setOnClickListener {
            saveHeartbeat()

            if (viewModel.isPaired()) {
                if (viewModel.isAlwaysAdvertising()) {
                    findNavController().navigate(
                        FinalPreviewHeartbeatFragmentDirections.actionGlobalWear2(args.info.pattern.toIntArray())
                    )
                } else {
                    findNavController().navigate(
                        FinalPreviewHeartbeatFragmentDirections.actionGlobalWakeUp(true)
                    )
                }
            } else {
                // Marks the view model as awaiting a connection, which the CONNECTING_BUNDLE
                // listener later checks before opening Wear2.
                viewModel.awaitingConnect()
                findNavController().navigate(FinalPreviewHeartbeatFragmentDirections.actionGlobalConnectIntro())
            }
        }

        binding.btnSaveLibrary.setOnClickListener {
            saveHeartbeat()
            goToLibrary()
        }
    }

    // Consumes the DFU result left on the previous back stack entry.
    private fun onDfuStatusChanged(dfuSuccess: Boolean) {
        val previousEntry = findNavController().previousBackStackEntry
        // Removing the key keeps the same flag from being handled again by a later observer.
        previousEntry?.savedStateHandle?.remove<Boolean>("DFU_SUCCESS")

        if (dfuSuccess) {
            findNavController().navigate(
                FinalPreviewHeartbeatFragmentDirections.actionGlobalWear2(args.info.pattern.toIntArray())
            )
        } else {
            goToLibrary()
        }
    }

    private fun showPreviewDialog() {
        // The dialog wording depends on whether the recording type is WithoutPreview.
        val text = CancelDialogText.get(args.info.type is RecordingType.WithoutPreview)

        val dialogBuilder = AlertDialog.Builder(requireActivity()).apply {
            setTitle(text.title)
            setMessage(text.message)
            setPositiveButton(text.positiveButton) { _, _ ->
                val navController = findNavController()

                if (navController.currentDestination?.parent != null) {
                    // Popping the enclosing graph's id inclusively removes every destination of
                    // that nested graph, this screen included.
                    navController.popBackStack(navController.currentDestination!!.parent!!.id, true)
                }
            }
            setNegativeButton(text.negativeButton, null)
        }
        dialogBuilder.createWithZoomAnimation().show()
    }

    private fun saveHeartbeat() {
        val info = args.info
        // error throws IllegalStateException, so a missing color or name stops the click before
        // anything reaches saveHeartbeat.
        val color = info.color ?: error("color not defined!")
        val name = info.name ?: error("name not defined!")
        viewModel.saveHeartbeat(
            info.pattern,
            name,
            color,
            info.imageUri,
            info.emails
        )
    }

    private fun goToLibrary() {
        val appStartDestination = findNavController().graph.startDestinationId

        // popUpTo the start destination, not inclusive, clears the stack above it before the
        // library is pushed, so Back from the library lands on the start destination.
        val navOptions =
            NavOptions.Builder().setPopUpTo(appStartDestination, false).build()
        findNavController().navigate(
            FinalPreviewHeartbeatFragmentDirections.actionGlobalLibraryFragment(),
            navOptions
        )
    }
}
