/*
 * Lets the user pick a vibration level while the bracelet preview and wave image take on the
 * user's colour. The view model's vibrationFlow drives the picker and preview while the view is at
 * least STARTED. Changes on the picker go back through onVibrationChanged, and saveUser runs on
 * every pause. The binding is attached to the layout passed to the base class in onViewCreated,
 * and it is dropped in onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.components.VibrationPickerView
import com.quabenor.solvera.helpers.VibrationHelper
import com.quabenor.solvera.viewmodels.SettingsUserProfileVibrationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.VibrationPickerBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import com.google.android.material.transition.MaterialFadeThrough

@AndroidEntryPoint
class SettingsUserProfileVibrationFragment :
    HiltSettingsUserProfileVibrationFragment(R.layout.vibration_picker) {

    companion object {
        val TAG = SettingsUserProfileVibrationFragment::class.java.simpleName
    }

    private val viewModel: SettingsUserProfileVibrationViewModel by viewModels()
    private var _binding: VibrationPickerBinding? = null

    /**
     * Fails with a clear IllegalStateException, instead of a bare null error, whenever the view
     * does not exist.
     */
    private val binding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreteView or after OnViewDestroyed)")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply {
            duration = 300L
        }
        returnTransition = MaterialFadeThrough().apply {
            duration = 100L
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before the base teardown runs.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Saving on pause means that both leaving the screen and sending the app to the background
        // keep the current choice.
        viewModel.saveUser()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = VibrationPickerBinding.bind(view)

        // Collection is cancelled when the view drops below STARTED and starts again on return, so
        // the flow is collected anew each time.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.vibrationFlow.collect { data ->
                        binding.bondModule.setColor(data.userColor)
                        binding.bondModule.showLightBlinking()
                        binding.waveImage.drawable?.setTint(data.userColor)

                        // Converts the stored vibration value into the picker's own position scale
                        // before the picker is moved.
                        val pickerValue = VibrationHelper.pickerValueFromVibration(data.vibration)
                        binding.vibrationPicker.setProgress(pickerValue)

                        // The first vibration is sent only when the emitted data sets this flag.
                        if (data.sendFirstVibration) {
                            viewModel.sendFirstVibration()
                        }
                    }
                }
            }
        }

        // Each level reported by the picker is forwarded unchanged to the view model.
        binding.vibrationPicker.setOnVibrationLevelListener(object :
            VibrationPickerView.VibrationLevelListener {
            override fun onVibrationLevelChanged(progress: Int) {
                viewModel.onVibrationChanged(progress)
            }
        })

        // Logs the release of the picker, then hands the touch on to the view itself
        binding.vibrationPicker.setOnTouchListener { view, event ->
            if (event?.action == MotionEvent.ACTION_UP) Timber.d("User released the seekBar")
            // Consumes the touch unless the view's own handler explicitly returns false. When the
            // view is null, the result is null, which is not false, so the event still counts as
            // handled.
            view?.onTouchEvent(event) != false
        }
    }
}
