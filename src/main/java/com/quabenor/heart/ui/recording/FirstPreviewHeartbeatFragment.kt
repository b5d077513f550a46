/*
 * Shows a preview of a freshly recorded heart, built from the recording info passed in as a
 * navigation argument, and then lets the user open sharing, skip to the final preview or cancel
 * the recording. The view binding exists only between onCreateView and onDestroyView. The name,
 * colors, photo and playback are applied only when the info carries a color. The cancel dialog
 * pops the whole navigation graph that holds this screen.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.analytics.HeartAnalytics
import app.ui.binding.HeartPreviewBinding

import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.heart.ui.recording.models.RecordingType

import javax.inject.Inject

class FirstPreviewHeartbeatFragment : FirstPreviewHeartbeatFragmentBase() {

    private var _binding: HeartPreviewBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding: HeartPreviewBinding get() = _binding!!

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    private val args: FirstPreviewHeartbeatFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views while the fragment itself may stay on the back
        // stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenu(::showConfirmDialog)

        val recordingInfo = args.info

        val heartColor = recordingInfo.color
        // A null color skips the name, photo and playback, so the layout keeps its defaults, but
        // both buttons are still wired below.
        if (heartColor != null) {
            // Displays the Heart color on the preview page
            binding.heartbeatName.text = recordingInfo.name
            binding.heartbeatName.setTextColor(heartColorHelper.getLatestNormalColor(heartColor))
            // The heart gets the darker shade of the same color whose normal shade is used for the
            // name text.
            binding.heartView.updateColor(heartColorHelper.getLatestDarkerColor(heartColor))

            recordingInfo.imageUri?.let {
                binding.heartView.setPhoto(it)
            }

            // Plays the recorded Heart pattern
            binding.heartView.startPlaying(args.info.pattern)
        }

        binding.btnShareCounts.setOnClickListener {
            val navController = findNavController()
            val action = RecordingDirections.toShareCountFragment(
                args.info
            )
            navController.navigate(action)
        }

        binding.btnSkip.setOnClickListener {
            findNavController().navigate(RecordingDirections.toFinalPreviewHeartbeatFragment(args.info))
        }
    }

    private fun showConfirmDialog() {
        // if the user cancels the recording process, then a dialog is displayed with the following
        // strings, depeneding on the state the user is currently in
        val type = CancelDialogText.get(args.info.type is RecordingType.WithoutPreview)
        // The flag passed above is true only for RecordingType.WithoutPreview, so the dialog text
        // differs by recording type.
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(type.title)
            setMessage(type.message)
            setPositiveButton(type.positiveButton) { _, _ ->
                // exits the recording process by popping its whole navigation graph
                val navController = findNavController()
                // The parent is the graph containing this screen, and popping it inclusively
                // removes every destination of that graph; if there is no current destination,
                // nothing is popped.
                navController.currentDestination?.parent?.let {
                    navController.popBackStack(it.id, true)
                }
            }
            // With a null listener, the negative button only dismisses the dialog.
            setNegativeButton(type.negativeButton, null)
        }.createWithZoomAnimation().show()
    }
}
