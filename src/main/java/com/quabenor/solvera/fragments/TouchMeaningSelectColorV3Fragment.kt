/*
 * Lets the user pick start and end colors for a touch message's meaning, preview them, and save
 * the result. The navigation args are passed to the view model in onCreate. Picker drag callbacks
 * push edited colors into the view model. Its uiState flow is collected while the view is at least
 * STARTED and redraws the picker, the gradient module and the message preview. A save outcome
 * arrives inside that same state, is acted on, and is then acknowledged so it is not handled
 * again.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.ui.binding.TouchMeaningV3Binding
import app.ui.callbacks.CustomSnackbar
import com.quabenor.solvera.R
import com.quabenor.solvera.TouchMeaningActivity
import com.quabenor.solvera.components.DoubleColorPickerView
import com.quabenor.solvera.viewmodels.MeaningResult
import com.quabenor.solvera.viewmodels.SelectColorUiState
import com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TouchMeaningSelectColorV3Fragment :
    TouchMeaningSelectColorV3FragmentBase(),
    DoubleColorPickerView.ColorSelectionListener {
    private val viewModel: TouchMeaningSelectColorViewModel by viewModels()
    private val args: TouchMeaningSelectColorV3FragmentArgs by navArgs()
    private var _binding: TouchMeaningV3Binding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, when _binding is
     * null.
     */
    private val binding: TouchMeaningV3Binding
        get() = _binding!!

    private fun showSaveMeaningErrorSnackbarNotification() {
        CustomSnackbar.create(
            binding.snackbarContainer,
            R.string.send_touch_snackbar_failed,
            0,
            R.drawable.ic_snackbar
        ).show()
    }

    private fun updateTouchMessageView(state: SelectColorUiState) {
        // A value of -1 means the user has not picked a color, so the state's stored color is used
        // instead; for example, chosenStartColor -1 with startColor X shows X.
        val startColor = if (state.chosenStartColor != -1) state.chosenStartColor else state.startColor
        val endColor = if (state.chosenEndColor != -1) state.chosenEndColor else state.endColor

        binding.doubleColorPicker.setStartColor(startColor)
        binding.doubleColorPicker.setEndColor(endColor)
        binding.colorPickerModuleView.setGradientColors(startColor, endColor)

        // Colors are applied before this early return, so the picker and gradient still update
        // while no message is loaded.
        val message = state.touchMessage ?: return
        // The preview glows only while connected and replaying; when disconnected it is disabled
        // and never glows.
        val isReplaying = state.connected && state.replaying
        binding.touchMessageV3.update(
            message.content.pattern.map { it.toInt() }.toIntArray(),
            startColor,
            endColor,
            message.content.totalDuration,
            isGlowing = isReplaying,
            enabled = state.connected
        )
    }

    private fun replayTouchMessage() {
        viewModel.replayTouchMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when the fragment is created rather than each time its view is rebuilt.
        viewModel.setTouchMessageInfo(args.touchMessageId, args.isReceived)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TouchMeaningV3Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the latest
            // state when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest { state ->
                        updateTouchMessageView(state)
                        state.saveTouchResult?.let { result ->
                            when (result) {
                                is MeaningResult.Success ->
                                    (activity as? TouchMeaningActivity)?.meaningSaved(
                                        result.meaningId
                                    )

                                MeaningResult.Failure ->
                                    showSaveMeaningErrorSnackbarNotification()
                            }
                            // Clearing the result stops later emissions, such as color edits, from
                            // repeating the navigation or the snackbar.
                            viewModel.saveMeaningResultSeen()
                        }
                    }
                }
            }
        }

        binding.touchMeaningName.setText(args.meaningName)
        binding.touchMessageV3.setOnClickListener {
            replayTouchMessage()
        }

        binding.doubleColorPicker.setOnColorSelectedListener(this)
        binding.colorPickerModuleView.apply {
            clearAllLights()
            showGradient(true)
        }
        binding.saveButton.setOnClickListener {
            viewModel.saveMeaning(
                meaningName = args.meaningName,
                isCustomName = args.isCustom,
                enterSource = args.enterSource
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the destroyed view hierarchy is not retained.
        _binding = null
    }

    override fun onStartColorChanged(color: Int) {
        viewModel.setEditedStartColor(color)
    }

    /**
     * Only the continuous change callbacks update the view model; final selections are ignored.
     */
    override fun onStartColorSelected(color: Int) =
        Unit

    override fun onEndColorChanged(color: Int) {
        viewModel.setEditedEndColor(color)
    }

    override fun onEndColorSelected(color: Int) =
        Unit

    companion object {
        val TAG: String = TouchMeaningSelectColorV3Fragment::class.java.simpleName
    }
}
