/*
 * Shows one touch meaning, chosen by id, and lets the user change its start and end colors. The id
 * given to newInstance reaches the view model in onCreate. While the view is at least started,
 * each UI state from the view model redraws the name, the touch message preview, the double color
 * picker and the gradient module. Color changes from the picker go back to the view model, and the
 * save button calls the listener only when editMeaningColor returns true. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TouchMeaningAddCustomV3Binding
import com.quabenor.solvera.components.DoubleColorPickerView
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorUiState
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TouchMeaningEditColorV3Fragment :
    InjectableTouchMeaningColorV3Fragment(),
    DoubleColorPickerView.ColorSelectionListener
{

    // viewModels() scopes the view model to this fragment, so it outlives configuration changes
    // along with the fragment.
    private val viewModel: TouchMeaningEditColorViewModel by viewModels()
    // Nullable, so saving still works when no host has registered a callback.
    var listener: ColorEditListener? = null

    private var _binding: TouchMeaningAddCustomV3Binding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    companion object {
        private const val MEANING_ID_ARG = "meaningId"

        val TAG: String = TouchMeaningEditColorV3Fragment::class.java.simpleName

        /**
         * The id goes into the arguments bundle so it is restored when the system recreates the
         * fragment.
         */
        fun newInstance(
            id: String
        ) = TouchMeaningEditColorV3Fragment().apply {
            arguments = Bundle().apply {
                putString(MEANING_ID_ARG, id)
            }
        }
    }

    internal fun updateTouchMeaningView(uiState: TouchMeaningEditColorUiState) {
        val touchMeaningEdited = uiState.editColorMeaningInfo

        // A state whose meaning has no id leaves every view untouched.
        if (touchMeaningEdited.id != null) {
            binding.touchMeaningName.text = touchMeaningEdited.name

            // One flag feeds two of the preview's arguments, so they stay in step, while the
            // argument between them follows connection alone.
            val connectedAndReplaying =
                uiState.connected && uiState.replaying

            binding.touchMessageV3.update(
                touchMeaningEdited.pattern.map { it.toInt() }.toIntArray(),
                touchMeaningEdited.startColor,
                touchMeaningEdited.endColor,
                touchMeaningEdited.totalDuration,
                connectedAndReplaying,
                uiState.connected,
                connectedAndReplaying
            )

            binding.doubleColorPicker.setStartColor(touchMeaningEdited.startColor)
            binding.doubleColorPicker.setEndColor(touchMeaningEdited.endColor)

            binding.colorPickerModuleView.setGradientColors(
                touchMeaningEdited.startColor,
                touchMeaningEdited.endColor
            )

        }
    }

    // Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or an id, setMeaningId is never called.
        arguments?.let {
            it.getString(MEANING_ID_ARG)?.let { meaningId ->
                viewModel.setMeaningId(meaningId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = TouchMeaningAddCustomV3Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view hierarchy be collected while the fragment lives
        // on, and any later use of binding throws.
        _binding = null
    }

    // Region: Color Listeners
    override fun onEndColorChanged(color: Int) {
        viewModel.setEditedEndColor(color)
    }

    override fun onEndColorSelected(color: Int) {
        // Nothing here
    }

    override fun onStartColorChanged(color: Int) {
        viewModel.setEditedStartColor(color)
    }

    override fun onStartColorSelected(color: Int) {
        // Nothing here
    }
    // EndRegion: Color Listeners

    private fun replayTouchMessage() {
        viewModel.replayTouchMessage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, and
            // collectLatest abandons an update once a newer state arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest { uiState ->
                        updateTouchMeaningView(uiState)
                    }
                }
            }
        }

        binding.touchMessageV3.setOnClickListener {
            replayTouchMessage()
        }
        binding.doubleColorPicker.setOnColorSelectedListener(this)

        // Clears the module down to a plain gradient, which updateTouchMeaningView then fills with
        // the current colors.
        binding.colorPickerModuleView.clearAllLights()
        binding.colorPickerModuleView.showGradient(true)

        binding.saveButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // A false result skips the notification and leaves the screen as it is.
                if (viewModel.editMeaningColor()){
                    // Notify the listener that the colors were saved
                    listener?.meaningColorEdited()
                }
            }
        }
    }

    fun setTouchMeaningEditColorListener(
        callback: ColorEditListener
    ) {
        listener = callback
    }

    // Implemented by the host to react once the edited colors have been saved.
    interface ColorEditListener {
        fun meaningColorEdited()
    }
}
