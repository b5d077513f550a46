package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.ui.binding.HeartRecordingBinding

import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.heartcommon.components.HeartColorPickerView
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.heart.R
import com.quabenor.heart.ui.recording.models.RecordingType
import com.quabenor.heart.ui.recording.viewmodels.RecordingColorViewModel

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RecordingColorFragment : RecordingColorFragmentBase() {

    private var _binding: HeartRecordingBinding? = null
    /**
     * Throws if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    private val args: RecordingColorFragmentArgs by navArgs()

    private lateinit var viewModel: RecordingColorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the chosen color outlives configuration changes and is shown
        // again when the view is recreated.
        viewModel = ViewModelProvider(this)[RecordingColorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartRecordingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenu(::showConfirmDialog)

        binding.apply {
            // Checks to see if there's already a color for the heart
            val selectedColor = viewModel.getColor()
            // The picker's default is stored right away so Next works even if the user never
            // touches the picker.
            if (selectedColor == null) {
                // initially, a fresh heart will set the selected color to the default one in the
                // color picker
                viewModel.onColorPicked(colorPicker.selectedColor)

                heartGlowView.updateColor(
                    heartColorHelper.getLatestDarkerColor(colorPicker.selectedColor)
                )
            } else {
                // otherwise the picker shows the previously chosen color
                colorPicker.selectedColor = heartColorHelper.getLatestNormalColor(selectedColor)
                heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(selectedColor))
            }

            colorPicker.apply {
                setOnColorSelectedListener(object : HeartColorPickerView.OnColorChangeListener {
                    // Only previews the color; the view model keeps the old value until
                    // onColorSelected fires.
                    override fun onColorChanged(color: Int) {
                        // applies the darker shade to the heart glow
                        heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(color))
                    }

                    override fun onColorSelected(color: Int) {
                        // After setup this is the only call that changes the stored color, so it
                        // decides what Next passes on.
                        viewModel.onColorPicked(color)

                        // applies the darker shade to the heart glow
                        heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(color))
                    }
                })
            }

            // As an expression, this when must cover every RecordingType.
            subtitle.text = when (args.info.type) {
                is RecordingType.WithoutPreview ->
                    getString(R.string.heart_recording_edit_color_subtitle_without_preview)
                RecordingType.WithPreview ->
                    getString(R.string.heart_recording_edit_color_subtitle)
            }

            btnHeartNext.setOnClickListener {
                onColorNextClicked(viewModel)
            }
        }
    }

    private fun onColorNextClicked(
        viewModel: RecordingColorViewModel
    ) {
        val newColor = viewModel.getColor()

        // if a color is chosen, takes the recording info and adds the selected color
        if (newColor != null) {
            // copy keeps every other field of the incoming info, such as type, and replaces only
            // the color.
            val newInfo = args.info.copy(
                color = newColor
            )

            // bundles the updated recording info State into an Action, and navigates onto the next
            // stage of the recording process
            val action = RecordingNavDirections.toRecordingMemoryHeartbeatFragment(newInfo)
            findNavController().navigate(action)
        }
    }

    private fun showConfirmDialog() {
        // if the user cancels the recording process, a dialog is displayed
        // with Positive and Negative Buttons, depending on state user is in
        val type = CancelDialogText.get(args.info.type is RecordingType.WithoutPreview)
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(type.title)
            setMessage(type.message)
            setPositiveButton(type.positiveButton) { _, _ ->
                // exit process by popping the whole recording navigation graph
                val navController = findNavController()
                // Removes the whole nested recording graph, including its start; with no current
                // destination or parent, nothing is popped.
                navController.currentDestination?.parent?.let {
                    navController.popBackStack(it.id, true)
                }
            }
            setNegativeButton(type.negativeButton, null)
        }.createWithZoomAnimation().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
