/*
 * Lets the user pick a heart color during recording, previews it on a glow view and routes onward
 * according to the recording type. The fragment-scoped view model holds the chosen color across
 * view recreation. On first display the picker's default is stored, and afterwards the picker is
 * restored from the stored value. Next copies the heartbeat info from the navigation arguments
 * with that color. It then opens the customize or existing screen, or, for a shared recording,
 * calls saveShare and replaces the request screen with the share screen.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DialogHelper
import com.quabenor.solvera.databinding.FragmentRecordingAssignColorBinding
import com.quabenor.solvera.heartcommon.components.HeartColorPickerView
import com.quabenor.solvera.heartcommon.extensions.HeartColorHelper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.heart.ui.recording.models.RecordingType
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import viewmodels.RecordingAssignColorViewModel
import navargs.RecordingAssignColorFragmentArgs

class RecordingAssignColorFragment : DaggerFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws
     * IllegalStateException if used outside the view's lifetime.
     */
    private var viewBinding: FragmentRecordingAssignColorBinding? = null
    private val binding
        get() = checkNotNull(viewBinding)

    @Inject
    lateinit var heartColorHelper: HeartColorHelper

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RecordingAssignColorViewModel

    /**
     * Despite its name this is the navigation argument bundle, read for the heartbeat info that
     * Next copies and for the recording type.
     */
    private val recordingViewModel by navArgs<RecordingAssignColorFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it already exists when onViewCreated reads its color.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(RecordingAssignColorViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding =
            FragmentRecordingAssignColorBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing asks for confirmation first. Confirming pops the whole parent graph inclusively,
        // and does nothing when there is no current destination or parent.
        addCloseMenu {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.dialog_close_recording_heartbeat_title)
                .setMessage(R.string.dialog_close_recording_heartbeat_description)
                .setPositiveButton(R.string.delete) { _, _ ->
                    // Leave the whole graph that contains the current destination
                    findNavController().apply { popBackStack(currentDestination?.parent?.id ?: return@setPositiveButton, true) }
                }
                .setNegativeButton(R.string.cancel, null)
            DialogHelper.createWithZoomAnimation(builder)
            builder.show()
        }

        with(binding) {
            // A null color means nothing has been stored yet, so the picker's default becomes the
            // stored color. Otherwise the stored color is passed through getLatestNormalColor
            // before the picker shows it.
            when (val color = viewModel.color) {
                null -> {
                    viewModel.setColor(colorPicker.selectedColor)
                    heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(colorPicker.selectedColor))
                }
                else -> {
                    colorPicker.selectedColor = heartColorHelper.getLatestNormalColor(color)
                    heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(color))
                }
            }

            // onColorChanged only updates the preview, while onColorSelected also stores the
            // color, so Next uses the last selected color rather than an intermediate one.
            colorPicker.setOnColorSelectedListener(object : HeartColorPickerView.OnColorSelectedListener {
                override fun onColorChanged(color: Int) {
                    heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(color))
                }
                override fun onColorSelected(color: Int) {
                    viewModel.setColor(color)
                    heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(color))
                }
            })

            btnHeartNext.setOnClickListener {
                // Next does nothing until a color has been stored.
                val newColor = viewModel.color ?: return@setOnClickListener
                // copy leaves the navigation argument itself unchanged and replaces only the
                // color.
                val customizeHeartbeatInfo = recordingViewModel.customizeHeartbeatInfo.copy(
                    color = newColor
                )
                when (customizeHeartbeatInfo.type) {
                    is RecordingType.New -> {
                        findNavController().navigate(
                            RecordingAssignColorFragmentDirections.actionToCustomize(
                                customizeHeartbeatInfo
                            )
                        )
                    }
                    is RecordingType.Shared -> {
                        // The share is saved with the original heartbeat id from the arguments and
                        // the newly chosen color.
                        viewModel.saveShare(
                            recordingViewModel.customizeHeartbeatInfo.heartbeatId,
                            newColor
                        )
                        with(findNavController()) {
                            // Popping requestReceivedFragment inclusively before navigating keeps
                            // the back button from returning to the request screen.
                            popBackStack(R.id.requestReceivedFragment, true)
                            navigate(
                                ShareDirections.actionToShare(
                                    ShareHeartbeatInfo(
                                        customizeHeartbeatInfo.type.shareId
                                    )
                                )
                            )
                        }
                    }
                    is RecordingType.Existing -> {
                        findNavController().navigate(
                            RecordingAssignColorFragmentDirections.actionToExisting(
                                customizeHeartbeatInfo
                            )
                        )
                    }
                }
            }
            // New and Shared recordings show step 1 of 2, and Existing recordings show step 2 of
            // 3.
            when (recordingViewModel.customizeHeartbeatInfo.type) {
                RecordingType.New,
                is RecordingType.Shared -> {
                    progressBarRecording.progress = 1
                    progressBarRecording.max = 2
                }
                RecordingType.Existing -> {
                    progressBarRecording.progress = 2
                    progressBarRecording.max = 3
                }
            }

        }
    }
}
