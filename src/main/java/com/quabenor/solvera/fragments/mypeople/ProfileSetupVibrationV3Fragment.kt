/*
 * Runs the vibration step of profile setup. Both the picker and the fine-tune dialog write into
 * the shared vibration view model, which sends each change out. The Next button saves the value
 * and tells the paired setup view model that setup is finished. Once the view reaches STARTED, the
 * stored vibration is turned back into a picker position and sent again, and stopping the fragment
 * disables color in the view model.
 */
package com.quabenor.solvera.fragments.mypeople

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.quabenor.solvera.R
import com.quabenor.solvera.components.VibrationPickerV3View
import com.quabenor.solvera.helpers.VibrationHelper
import com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel
import com.quabenor.solvera.viewmodels.ProfileSetupVibrationViewModel
import app.ui.binding.VibrationPickerV3Binding
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements FineTuneVibrationListener so it can receive the fine-tune dialog's callbacks.
 */
class ProfileSetupVibrationV3Fragment : ProfileSetupVibrationV3FragmentBase(), FineTuningVibrationOverlayFragment.FineTuneVibrationListener {
    private var _binding: VibrationPickerV3Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only set in
     * between.
     */
    private val binding: VibrationPickerV3Binding
        get() = _binding!!

    /**
     * Both view models are activity-scoped, so the vibration state outlives this fragment and is
     * shared with other fragments of the same activity.
     */
    private val activityViewModel: ProfileSetupPairedViewModel by activityViewModels()
    private val viewModel: ProfileSetupVibrationViewModel by activityViewModels()

    private fun onNextClicked(view: View) {
        viewModel.saveVibration()
        activityViewModel.onProfileSetupDone()
    }

    private fun onFineTuneClicked(view: View) {
        // The dialog starts from the current balance, so it opens at the stored value.
        val fragment = FineTuningVibrationOverlayFragment.newInstance(viewModel.vibrationBalance)
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
        fragment.show(childFragmentManager, FineTuningVibrationOverlayFragment.TAG)
    }

    /**
     * Each live change is stored and sent at once, while fineVibrationSet only stores the final
     * value without sending it.
     */
    override fun fineVibrationChanged(fineVibration: Int) {
        viewModel.vibrationBalance = fineVibration
        viewModel.sendVibration()
    }

    override fun fineVibrationSet(fineVibration: Int) {
        viewModel.vibrationBalance = fineVibration
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VibrationPickerV3Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy reachable.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        viewModel.disableColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()

        // Initialize vibration picker
        binding.vibrationPicker.setOnVibrationLevelV3Listener(object : VibrationPickerV3View.VibrationLevelV3Listener {
            override fun onVibrationLevelV3Changed(progress: Int) {
                // When solveRaDeviceType is null the picker change is dropped, since the
                // vibration value depends on the device type.
                viewModel.solveRaDeviceType?.let {
                    val vibration =
                        VibrationHelper.vibrationFromPickerValue(progress, it)
                    Timber.d("level:$progress, vibration:$vibration")
                    // The picker value is mapped to a vibration using the device type, but the
                    // restore in initViewModel maps back without it.
                    viewModel.vibration = vibration
                    viewModel.sendVibration()
                }
            }
        })

        binding.fineTuneVibrationButton.setOnClickListener {
            onFineTuneClicked(it)
        }

        binding.bondModuleV3.also {
            it.clearAllLights()
            it.showBottomLed(true)
        }

        binding.buttonNext.setOnClickListener {
            onNextClicked(it)
        }
    }

    // region Observables
    private fun initViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block waits until the view lifecycle is at least STARTED, so restoring the
            // picker and sending the vibration happen only once the screen is visible.
            viewLifecycleOwner.whenStarted {
                // Tutorial
                viewModel.activateTutorialBottomIndicator(Color.GREEN)

                // Show the stored vibration level on the picker
                val vibration = viewModel.vibration
                // Convert vibration value into picker value
                val convertedProgress = VibrationHelper.pickerValueFromVibration(vibration)
                binding.vibrationPicker.setProgress(convertedProgress)
                // Send vibration when this screen is shown
                viewModel.sendVibration()
            }
        }
    }
    // endregion Observables

    companion object {
        /**
         * Tag built from the class's simple name.
         */
        val TAG: String = ProfileSetupVibrationV3Fragment::class.java.simpleName
    }



}
