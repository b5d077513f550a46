/*
 * Lets the user choose a vibration strength during profile setup and previews each choice by
 * sending it out right away. When the view is created, a coroutine reads the user colour, tints
 * the bond module and wave image, moves the picker to the stored vibration and sends that value
 * once. After that, each picker move is converted to a vibration value for the current device
 * type, stored in the view model and sent. The Next button saves the vibration, then reports setup
 * as done to the paired-setup view model. Both view models are shared with the host activity.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.VibrationPickerV4Binding
import com.quabenor.solvera.components.VibrationPickerView
import com.quabenor.solvera.helpers.VibrationHelper
import com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel
import com.quabenor.solvera.viewmodels.ProfileSetupVibrationViewModel
import kotlinx.coroutines.launch

class ProfileSetupVibrationFragment : ProfileSetupVibrationFragmentBase() {
    companion object {
        val TAG: String = ProfileSetupVibrationFragment::class.java.simpleName
    }

    private var _binding: VibrationPickerV4Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: ProfileSetupVibrationViewModel by activityViewModels()
    private val activityViewModel: ProfileSetupPairedViewModel by activityViewModels()

    private fun onNextClicked(view: View) {
        // The vibration is saved before onProfileSetupDone is called, so the saved value is the
        // last one the picker set.
        viewModel.saveVibration()
        activityViewModel.onProfileSetupDone()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VibrationPickerV4Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine runs in the view lifecycle scope, so it is cancelled together with the
        // view and never touches binding after onDestroyView nulls it.
        viewLifecycleOwner.lifecycleScope.launch {
            val color = viewModel.getUserColor()

            binding.bondModule.apply {
                setColor(color)
                showLightBlinking()
            }

            binding.waveImage.drawable?.setTint(color)

            val vibration = viewModel.vibration
            // Turns the stored vibration back into a picker position, so the slider opens at the
            // last chosen level.
            val vibrationLevel = VibrationHelper.pickerValueFromVibration(vibration)
            binding.vibrationPicker.setProgress(vibrationLevel)

            // Sends the stored value once on open, so the preview matches the picker before the
            // user touches it.
            viewModel.sendVibration()
        }

        binding.vibrationPicker.setOnVibrationLevelListener(object : VibrationPickerView.VibrationLevelListener {
            override fun onVibrationLevelChanged(progress: Int) {
                // While solveRaDeviceType is null, picker moves are ignored: nothing is stored and
                // nothing is sent.
                viewModel.solveRaDeviceType?.let { type ->
                    viewModel.vibration = VibrationHelper.vibrationFromPickerValue(
                        progress,
                        type
                    )
                    viewModel.sendVibration()
                }
            }
        })

        binding.buttonNext.setOnClickListener {
            onNextClicked(it)
        }
    }
}
