/*
 * Previews a heartbeat received from someone else and lets the user save it to the library, or
 * save it and go on to wear it. The name, colour and uuid come from the navigation arguments: they
 * colour and play the heart view, and both save buttons pass them through saveHeartbeat before
 * navigating. Screens opened on top report back through Boolean flags in the current back stack
 * entry's saved state handle. Each observer removes its flag after reading it, so one result is
 * handled once.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.databinding.PreviewSomeoneElseHeartbeatBinding
import app.analytics.HeartAnalytics
import com.quabenor.solvera.heartcommon.extensions.HeartColorHelper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import dagger.android.support.DaggerFragment
import de.s_2
import heartbeatargs.HeartbeatArgs
import heartbeatpreview.PreviewViewModel
import heartbeatsave.HeartbeatSaveViewModel
import javax.inject.Inject

class PreviewSomeoneElseHeartbeatFragment : DaggerFragment() {

    private var _binding: PreviewSomeoneElseHeartbeatBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * outside it.
     */
    private val binding: PreviewSomeoneElseHeartbeatBinding
        get() = _binding!!

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    @Inject
    lateinit var heartColorHelper: HeartColorHelper

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs by navArgs<HeartbeatArgs>()

    /**
     * Scoped to this fragment, while previewViewModel below is scoped to the activity, so its
     * state is shared with other screens of the same activity.
     */
    private val recordingViewModel: HeartbeatSaveViewModel by viewModels(factoryProducer = { viewModelFactory })

    private val previewViewModel: PreviewViewModel by activityViewModels(factoryProducer = { viewModelFactory })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PreviewSomeoneElseHeartbeatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenu {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.dialog_close_recording_heartbeat_title)
                .setMessage(R.string.dialog_close_recording_heartbeat_description)
                .setPositiveButton(R.string.delete) { _, _ ->
                    // Pops the whole nested graph this screen belongs to
                    val navController = findNavController()
                    // When the current destination has no parent graph, nothing is popped.
                    // Otherwise the inclusive pop also removes the parent graph.
                    navController.currentDestination?.parent?.let { parent ->
                        navController.popBackStack(parent.id, true)
                    }
                }
                .setNegativeButton(R.string.cancel, null)
            builder.createWithZoomAnimation().show()
        }

        // Read once. If there is no current back stack entry, neither observer below is
        // registered.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle

        savedStateHandle?.getLiveData<Boolean>("WEARING")?.observe(viewLifecycleOwner) { isBeingWorn ->
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("WEARING")
            // True pauses the recording, notifies the shared preview model and returns to the
            // graph's start destination. False opens the recording detail screen instead.
            if (isBeingWorn) {
                recordingViewModel.pauseRecording()
                previewViewModel.onConnectHeartbeatClick()

                val startDestinationId = findNavController().graph.startDestinationId
                findNavController().popBackStack(startDestinationId, false)
            } else {
                navigateToRecordingDetail()
            }
        }

        savedStateHandle?.getLiveData<Boolean>("WEAR_HEART_CONNECTED")?.observe(viewLifecycleOwner) { isConnected ->
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("WEAR_HEART_CONNECTED")
            if (isConnected) {
                heartAnalytics.trackConnectHeart()
            }
        }

        val heartbeatInfo = navArgs.heartbeatInfo
        // With no colour, the name and heart view are left unset, and a later save would throw in
        // saveHeartbeat.
        heartbeatInfo.color?.let { colorResource ->
            binding.heartbeatName.text = heartbeatInfo.name
            binding.heartbeatName.setTextColor(heartColorHelper.getLatestNormalColor(colorResource))
            binding.heartView.updateColor(heartColorHelper.getLatestDarkerColor(colorResource))
            binding.heartView.startPlaying(heartbeatInfo.uuid)
        }

        binding.btnSaveAndWear.setOnClickListener {
            onSaveAndWearClicked()
        }
        binding.btnSaveLibrary.setOnClickListener {
            onSaveLibraryClicked()
        }
    }

    private fun navigateToRecordingDetail() {
        val startDestinationId = findNavController().graph.startDestinationId
        // Pops everything above the start destination but keeps the start itself, so going back
        // from the detail screen lands on start.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(startDestinationId, false)
            .build()

        findNavController().navigate(RecordingDetailDirections.actionToRecordingDetail(), navOptions)
    }
    private fun onSaveAndWearClicked() {
        // Runs before navigating. If the name or colour is missing, saveHeartbeat throws, and
        // navigation never happens.
        saveHeartbeat()
        findNavController().navigate(
            WearHeartbeatDirections.actionToWearHeartbeat(s_2.V0(navArgs.heartbeatInfo.uuid))
        )
    }

    private fun onSaveLibraryClicked() {
        saveHeartbeat()

        navigateToRecordingDetail()
    }

    private fun saveHeartbeat() {
        val heartbeatInfo = navArgs.heartbeatInfo
        // error throws an IllegalStateException, so nothing is saved unless both colour and name
        // are present.
        val color = heartbeatInfo.color ?: error("color not defined!")
        val name = heartbeatInfo.name ?: error("name not defined!")
        recordingViewModel.saveNewRecordFromNFCInactive(name, heartbeatInfo.uuid, color)
    }
}
