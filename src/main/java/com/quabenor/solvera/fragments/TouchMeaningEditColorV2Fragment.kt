/*
 * Lets the user edit the start and end colors of one touch meaning, whose id comes from a
 * meaningId argument handed to the view model in onCreate. The view model's UI state is collected
 * while the view is at least started and drawn into the name field, a preview of the touch message
 * and two color controls. Picker changes flow back into the view model, the save button asks it to
 * store the edit, and a listener set by the host is told only when that save reports success.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.TouchMeaningAddCustomBinding4
import com.quabenor.solvera.R
import com.quabenor.solvera.components.DoubleColorPickerView
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorUiState
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TouchMeaningEditColorV2Fragment :
    InjectableTouchMeaningColorV2Fragment(R.layout.touch_meaning_add_custom_4),
    DoubleColorPickerView.ColorSelectionListener {

    /**
     * Implemented by the host to learn that a save completed; set through listener or
     * setTouchMeaningEditColorListener.
     */
    interface MeaningColorEditedListener {
        fun meaningColorEdited()
    }

    private var _binding: TouchMeaningAddCustomBinding4? = null

    /** Listener for edited color */
    var listener: MeaningColorEditedListener? = null
    private val viewModel by viewModels<TouchMeaningEditColorViewModel>()
    /**
     * Valid only between onViewCreated and onDestroyView; throws otherwise.
     */
    private val binding: TouchMeaningAddCustomBinding4
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreteView or after OnViewDestroyed)")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the argument the view model gets no id, and updateTouchMeaningView ignores any
        // state whose meaning id is null.
        arguments?.getString(MEANING_ID_ARG)?.let { viewModel.setMeaningId(it) }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = TouchMeaningAddCustomBinding4.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it on return, so a stopped view gets no updates.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest { editColorUiState ->
                        updateTouchMeaningView(editColorUiState)
                    }
                }
            }
        }

        binding.touchMessage.setOnClickListener { replayTouchMessage() }
        binding.doubleColorPicker.setOnColorSelectedListener(this)
        binding.colorPickerModuleView.enableGradientMode() // enable gradient

        binding.saveButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs on the view's lifecycle scope, so the work is cancelled if the view is
                // destroyed before it finishes; the listener is notified only on a true result.
                if (viewModel.editMeaningColor()) {
                    listener?.meaningColorEdited()
                }
            }
        }
    }

    /**
     * Forwards each start color change to the view model; the end color is handled the same way
     * below.
     */
    override fun onStartColorChanged(@ColorInt color: Int) {
        viewModel.setEditedStartColor(color)
    }

    override fun onEndColorChanged(@ColorInt color: Int) {
        viewModel.setEditedEndColor(color)
    }

    override fun onStartColorSelected(@ColorInt color: Int) {
        // unused
    }

    override fun onEndColorSelected(@ColorInt color: Int) {
        // unused
    }

    fun updateTouchMeaningView(editColorUiState: TouchMeaningEditColorUiState) {
        if (editColorUiState.editColorMeaningInfo.id == null) return

        binding.touchMeaningName.setText(editColorUiState.editColorMeaningInfo.name)
        // The preview shows replay only while connected; for example, connected false with
        // replaying true passes false for both replay flags.
        val replaying = editColorUiState.connected && editColorUiState.replaying
        binding.touchMessage.update(
            editColorUiState.editColorMeaningInfo.pattern,
            editColorUiState.editColorMeaningInfo.startColor,
            editColorUiState.editColorMeaningInfo.endColor,
            editColorUiState.editColorMeaningInfo.totalDuration,
            replaying,
            editColorUiState.connected,
            replaying,
        )

        // Picker and gradient module are set from the state so both show the colors the view model
        // holds.
        binding.doubleColorPicker.apply {
            setStartColor(editColorUiState.editColorMeaningInfo.startColor)
            setEndColor(editColorUiState.editColorMeaningInfo.endColor)
        }

        binding.colorPickerModuleView.setGradientColors(
            editColorUiState.editColorMeaningInfo.startColor,
            editColorUiState.editColorMeaningInfo.endColor,
        )
    }

    /** Replays edited touch meaning. */
    private fun replayTouchMessage() {
        viewModel.replayTouchMessage()
    }

    companion object {
        val TAG = TouchMeaningEditColorV2Fragment::class.java.simpleName

        private const val MEANING_ID_ARG = "meaningId"

        // Use if you need to create a new instance of the Fragment.
        fun newInstance(id: String): TouchMeaningEditColorV2Fragment {
            // The id travels in the arguments bundle so onCreate finds it again when the fragment
            // is recreated.
            return TouchMeaningEditColorV2Fragment().apply {
                arguments = Bundle().apply {
                    putString(MEANING_ID_ARG, id)
                }
            }
        }
    }

    fun setTouchMeaningEditColorListener(callback: MeaningColorEditedListener) {
        this.listener = callback
    }
}
