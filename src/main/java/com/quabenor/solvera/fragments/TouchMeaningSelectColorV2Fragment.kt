/*
 * Lets the user pick a start and end colour for a touch message's meaning, shows a preview, and
 * saves the meaning. Navigation arguments are passed to the view model in onCreate. The view
 * model's uiState then drives every redraw through updateTouchMessageView. Picker drags go to the
 * view model through the colour listener, and the new state flows back to redraw the picker, the
 * gradient module and the message view. A save result received in the state is handled once, then
 * reported back with saveMeaningResultSeen.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.R
import com.quabenor.solvera.TouchMeaningActivity
import com.quabenor.solvera.components.DoubleColorPickerView
import com.quabenor.solvera.viewmodels.MeaningResult
import com.quabenor.solvera.viewmodels.SelectColorUiState
import com.quabenor.solvera.viewmodels.TouchMeaningSelectColorViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TouchMeaningV4Binding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.callbacks.CustomSnackbar

@AndroidEntryPoint
class TouchMeaningSelectColorV2Fragment : HiltTouchMeaningSelectColorV2Fragment(), DoubleColorPickerView.ColorSelectionListener {

    companion object {
        val TAG = "TouchMeaningSelectColorV2Fragment"
    }

    private val viewModel: TouchMeaningSelectColorViewModel by viewModels()
    private val args: TouchMeaningSelectColorV2FragmentArgs by navArgs()

    private var _binding: TouchMeaningV4Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private fun replayTouchMessage() {
        viewModel.replayTouchMessage()
    }

    private fun showSaveMeaningErrorSnackbarNotification() {
        CustomSnackbar.create(
            binding.snackbarContainer,
            R.string.touch_save_meaning_error,
            0,
            R.drawable.snackbar_background_error
        ).show()
    }

    private fun updateTouchMessageView(uiState: SelectColorUiState) {
        // A chosen colour of -1 falls back to the base colour. For example, chosenStartColor -1
        // with startColor 0xFF00FF00 gives color1 0xFF00FF00.
        val color1 = uiState.chosenStartColor.takeIf { it != -1 } ?: uiState.startColor
        val color2 = uiState.chosenEndColor.takeIf { it != -1 } ?: uiState.endColor

        binding.doubleColorPicker.setStartColor(color1)
        binding.doubleColorPicker.setEndColor(color2)
        binding.colorPickerModuleView.setGradientColors(color1, color2)

        val touchMessage = uiState.touchMessage
        // When there is no touch message, only the picker and gradient colours are refreshed and
        // the message view keeps its previous content.
        if (touchMessage != null) {
            // The view glows and is selected only while connected and replaying, whereas enabled
            // depends only on the connection.
            val isReplayEnabled = uiState.connected && uiState.replaying

            binding.touchMessageView.update(
                pattern = touchMessage.content.pattern,
                startColor = color1,
                endColor = color2,
                totalDuration = touchMessage.content.totalDuration,
                isGlowing = isReplayEnabled,
                enabled = uiState.connected,
                isSelected = isReplayEnabled
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model knows which message to load before
        // uiState is collected.
        viewModel.setTouchMessageInfo(args.touchMessageId, args.isReceived)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TouchMeaningV4Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold views after they are
        // destroyed.
        _binding = null
    }

    override fun onStartColorSelected(color: Int) {
    }

    override fun onEndColorSelected(color: Int) {
    }

    /**
     * Each drag step is stored as an edited colour, and the resulting uiState updates the
     * previews.
     */
    override fun onStartColorChanged(color: Int) {
        viewModel.setEditedStartColor(color)
    }

    override fun onEndColorChanged(color: Int) {
        viewModel.setEditedEndColor(color)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches STARTED and is cancelled when it
            // drops below that state. collectLatest drops an unfinished handling step when a newer
            // state arrives.
            this@TouchMeaningSelectColorV2Fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest { state ->
                        updateTouchMessageView(state)
                        state.saveTouchResult?.let { result ->
                            when (result) {
                                is MeaningResult.Success -> {
                                    // The as? cast gives null under any other host activity, so
                                    // nothing is notified on success there.
                                    val activity = activity as? TouchMeaningActivity
                                    activity?.meaningSaved(result.meaningId)
                                }
                                MeaningResult.Failure -> showSaveMeaningErrorSnackbarNotification()
                            }
                            // Called after either outcome so the view model can mark the result as
                            // handled.
                            viewModel.saveMeaningResultSeen()
                        }
                    }
                }
            }
        }

        binding.apply {
            touchMeaningName.setText(args.meaningName)
            touchMessageView.setOnClickListener { replayTouchMessage() }
            // Registers this fragment so the picker's colour callbacks reach the view model.
            doubleColorPicker.setOnColorSelectedListener(this@TouchMeaningSelectColorV2Fragment)
            colorPickerModuleView.enableGradientMode()
            saveButton.setOnClickListener {
                viewModel.saveMeaning(
                    meaningName = args.meaningName,
                    isCustomName = args.isCustom,
                    enterSource = args.enterSource
                )
            }
        }
    }
}
