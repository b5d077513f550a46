/*
 * Lets the user pick a new color for one heartbeat, identified by the navigation argument localId,
 * and previews it on a glow view. While the view is started, one coroutine collects the heartbeat
 * and fills in the picker, glow color, photo, dot and pattern, then seeds the view model's
 * editColor. A second coroutine collects the edit state and navigates up once it reports
 * ColorEdited. The picker callbacks recolor the preview, and the done button sends the stored
 * editColor to the view model's update call.
 */
package com.quabenor.heart.ui.heartbeat

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.heartcommon.components.HeartColorPickerView
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.heart.R
import com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel
import app.ui.binding.HeartColorBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import heartbeat.items.HeartMemoryStorageInfo

class HeartbeatEditColorFragment : HeartbeatEditColorFragmentBase() {
    private var _binding: HeartColorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding: HeartColorBinding get() = _binding!!

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    private val editColorViewModel by viewModels<EditColorViewModel>()
    private val args: HeartbeatEditColorFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HeartColorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed view hierarchy,
        // since the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return, so both
            // flows are collected again each time the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    editColorViewModel.editColorState.collect {
                        when (it) {
                            EditColorViewModel.EditColorState.None -> {
                                // no-op
                            }
                            EditColorViewModel.EditColorState.ColorEdited -> findNavController().navigateUp()
                        }
                    }
                }

                launch {
                    editColorViewModel.heartbeatFlow(args.localId).collect { heartbeatItem ->
                        binding.title.setText(getString(R.string.id8_heart_color_picker_title))
                        binding.subtitle.setText(getString(R.string.id8_heart_color_picker_message))

                        // The picker gets the normal shade, while the glow view gets the darker
                        // shade of the same stored color.
                        val normalColor = heartColorHelper.getLatestNormalColor(heartbeatItem.color)
                        binding.colorPicker.selectedColor = normalColor
                        val color = heartColorHelper.getLatestDarkerColor(heartbeatItem.color)
                        binding.heartGlowView.updateColor(color)
                        val info = HeartMemoryStorageInfo.fromHeartbeatItem(heartbeatItem)
                        if (info.hasMemory) {
                            // A local image URI takes priority over the storage reference; with
                            // neither, no photo is set.
                            if (info.imageUri != Uri.EMPTY) {
                                binding.heartGlowView.setPhoto(info.imageUri)
                            } else if (info.storageReference != null) {
                                binding.heartGlowView.setPhoto(info.storageReference, info.imageTimestamp)
                            }
                        }
                        // The dot shows only for a selected heartbeat that has no valid image.
                        if (!info.hasValidImage() && heartbeatItem.selected) {
                            binding.heartGlowView.setDotVisibility(true)
                        } else {
                            binding.heartGlowView.setDotVisibility(false)
                        }

                        binding.heartGlowView.startPlaying(heartbeatItem.pattern)
                        // Each emission overwrites editColor and the picker with the stored color,
                        // so an emission arriving mid-edit replaces an unsaved picked color.
                        editColorViewModel.editColor = heartbeatItem.color
                    }
                }
            }
        }

        binding.colorPicker.setOnColorSelectedListener(object : HeartColorPickerView.OnColorChangeListener {
            override fun onColorChanged(color: Int) {
                // While the user is dragging, only the preview changes; editColor keeps its value
                // until a color is selected.
                binding.heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(color))
            }

            override fun onColorSelected(color: Int) {
                editColorViewModel.editColor = color
                binding.heartGlowView.updateColor(heartColorHelper.getLatestDarkerColor(color))
            }
        })
        binding.btnDone.setOnClickListener {
            // If editColor is still null, for example before the first heartbeat arrives, the tap
            // does nothing.
            editColorViewModel.editColor?.let {
                editColorViewModel.updateHeartbeatColor(args.localId, it)
            }
        }
    }
}
