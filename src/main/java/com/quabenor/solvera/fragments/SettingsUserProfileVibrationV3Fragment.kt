/*
 * Lets the user choose a vibration level and fine-tune its balance, previewing each change on the
 * device. Picker moves are converted to a vibration value and written to
 * VibrationSettingsViewModel. The fragment collects the view model's vibrationState: each emission
 * moves the picker, and when its sendVibration flag is set it sends one vibration and then calls
 * vibrationSent. The fine-tune dialog previews balance values through fineVibrationChanged, and
 * only fineVibrationSet stores one. Lifecycle callbacks save the user on pause and switch an
 * indicator colour on in onStart and off in onStop.
 */
package com.quabenor.solvera.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.components.VibrationPickerV3View
import com.quabenor.solvera.fragments.mypeople.FineTuningVibrationOverlayFragment
import com.quabenor.solvera.helpers.VibrationHelper
import com.quabenor.solvera.viewmodels.VibrationSettingsViewModel
import app.ui.binding.VibrationPickBinding
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough

class SettingsUserProfileVibrationV3Fragment :
    HiltSettingsUserProfileVibrationV3Fragment(),
    FineTuningVibrationOverlayFragment.FineTuneVibrationListener {

    companion object {
        val TAG = SettingsUserProfileVibrationV3Fragment::class.java.simpleName
    }

    private val viewModel: VibrationSettingsViewModel by viewModels()

    private var _binding: VibrationPickBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the !! assertion.
     */
    private val binding: VibrationPickBinding
        get() = _binding!!

    /**
     * The View parameter lets this be passed as a click-listener reference; the dialog opens with
     * the balance level currently in the state.
     */
    private fun showFineTuneDialog(view: View) {
        val balanceLevel = viewModel.vibrationState.value.balanceLevel
        val dialog = FineTuningVibrationOverlayFragment.newInstance(balanceLevel)
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScrimDimmedFullscreenDialog)
        dialog.show(childFragmentManager, FineTuningVibrationOverlayFragment.TAG)
    }

    /**
     * Preview only: sends the current vibration with the dialog's value, but leaves the stored
     * balance level unchanged until fineVibrationSet.
     */
    override fun fineVibrationChanged(fineVibration: Int) {
        val vibration = viewModel.vibrationState.value.vibration
        viewModel.sendSingleVibration(
            VibrationHelper.getValidOrDefaultVibration(vibration, SolveRaGeneration.BTM),
            VibrationHelper.getValidOrDefaultVibrationBalanceLevel(
                fineVibration
            )
        )
    }

    override fun fineVibrationSet(fineVibration: Int) {
        viewModel.setBalanceLevel(fineVibration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering fades in over 300 ms, while returning fades out faster, over 100 ms.
        enterTransition = MaterialFadeThrough().apply {
            duration = 300
        }
        returnTransition = MaterialFadeThrough().apply {
            duration = 100
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = VibrationPickBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; the collector stops
        // before this point, so it never reads the null binding.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Persists the user on every pause, so values picked here are saved even if the screen is
        // left without another step.
        viewModel.saveUser()
    }

    override fun onStart() {
        super.onStart()
        // Matched by disableColor in onStop, so the indicator is lit only while this screen is
        // started.
        viewModel.activateTutorialBottomIndicator(Color.GREEN)
    }

    override fun onStop() {
        super.onStop()
        viewModel.disableColor()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return,
            // replaying the latest state into the picker.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.vibrationState.collect {
                    val pickerValue =
                        VibrationHelper.pickerValueFromVibration(it.vibration)
                    binding.vibrationPicker.setProgress(pickerValue)
                    // Sends only when the state asks for it; vibrationSent is then reported so the
                    // view model can tell the request was handled.
                    if (it.sendVibration) {
                        viewModel.sendSingleVibration(
                            VibrationHelper.getValidOrDefaultVibration(
                                it.vibration,
                                SolveRaGeneration.BTM
                            ),
                            VibrationHelper.getValidOrDefaultVibrationBalanceLevel(
                                it.balanceLevel
                            )
                        )
                        viewModel.vibrationSent()
                    }
                }
            }
        }

        binding.vibrationPicker.setOnVibrationLevelV3Listener(
            object : VibrationPickerV3View.VibrationLevelV3Listener {
                override fun onVibrationLevelV3Changed(progress: Int) {
                    val vibration =
                        VibrationHelper.vibrationFromPickerValue(
                            progress,
                            SolveRaGeneration.BTM,
                        )
                    // The listener only writes to the view model; the picker's displayed progress
                    // is then set again by the state collector above.
                    viewModel.setVibration(vibration)
                }
            }
        )

        with(binding) {
            fineTuneVibrationButton.setOnClickListener(::showFineTuneDialog)

            with(bondModuleV3) {
                // All lights are cleared first, so the bottom LED is the only one shown.
                clearAllLights()
                showBottomLed(true)
            }
        }
    }
}
