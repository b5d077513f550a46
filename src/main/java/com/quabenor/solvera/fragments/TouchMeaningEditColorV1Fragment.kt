/*
 * Edits the color of one touch meaning, identified by an id passed in the fragment arguments.
 * onCreate hands that id to the view model, onViewCreated binds the layout, and it starts
 * collecting uiState to refresh the name, color picker and preview. Picker changes go straight to
 * the view model. The save button asks the view model to persist the edit and notifies the
 * listener only on success.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.components.ColorPicker
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorUiState
import com.quabenor.solvera.viewmodels.TouchMeaningEditColorViewModel
import app.ui.binding.TouchMeaningAddCustomBinding3
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TouchMeaningEditColorV1Fragment : TouchMeaningEditColorV1FragmentBase(R.layout.touch_meaning_add_custom_3),
    ColorPicker.OnColorChangeListener {

    interface MeaningColorEditedListener {
        fun meaningColorEdited()
    }

    /**
     * Set either directly or through setTouchMeaningEditColorListener; it is called only after a
     * successful save.
     */
    var listener: MeaningColorEditedListener? = null

    @VisibleForTesting
    internal val viewModel: TouchMeaningEditColorViewModel by viewModels()

    private var _binding: TouchMeaningAddCustomBinding3?  = null
    /**
     * Fails with a descriptive message instead of a bare NullPointerException when the view is not
     * available.
     */
    private val binding get()= _binding ?: throw IllegalStateException(
        "Cannot access View (before OnCreteView or after OnViewDestroyed)")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the id argument is missing, setMeaningId is never called.
        val meaningId = arguments?.getString(MEANING_ID_ARG)

        meaningId?.let {
            viewModel.setMeaningId(it)
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment does not hold views past their
        // destruction.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = TouchMeaningAddCustomBinding3.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on return.
            // collectLatest drops an unfinished update when a newer state arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest {
                        updateTouchMeaningView(it)
                    }
                }
            }

        }

        binding.touchMessage.setOnClickListener(this::onTouchMessageClicked)  // replay touch message
        binding.colorPicker.setOnColorChangeListener(this) // set edit color

        binding.saveButton.setOnClickListener(this::onSaveClicked)
    }

    private fun onTouchMessageClicked(view: View) {
        replayTouchMessage()
    }

    private fun onSaveClicked(view: View) {
        // The save is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // before editMeaningColor returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val hasSaved = viewModel.editMeaningColor()
            if (hasSaved) {
                listener?.meaningColorEdited()
            }
        }
    }

    private fun replayTouchMessage() {
        viewModel.replayTouchMessage()
    }

    fun setTouchMeaningEditColorListener(callback: MeaningColorEditedListener) {
        listener = callback
    }

    override fun onColorChanged(color: Int) {
        // The picker gives one color, so start and end are set to the same value.
        viewModel.setEditedStartColor(color)
        viewModel.setEditedEndColor(color)
    }

    // region View Update Methods
    @VisibleForTesting
    internal fun updateTouchMeaningView(state: TouchMeaningEditColorUiState) {
        // Views stay untouched until the state carries a meaning id.
        if (state.editColorMeaningInfo.id == null) {
            // No meaning to edit
            return
        }

        binding.touchMeaningName.setText(state.editColorMeaningInfo.name)
        binding.colorPicker.setColor(state.editColorMeaningInfo.startColor) // color from viewModel
        // Both flags must be true. For example, connected=true with replaying=false gives false.
        // This value is passed twice to update.
        val isAllowedToReplay = state.connected && state.replaying

        binding.touchMessage.update( // update preview
            state.editColorMeaningInfo.pattern,
            state.editColorMeaningInfo.startColor,
            state.editColorMeaningInfo.totalDuration,
            isAllowedToReplay,
            state.connected,
            isAllowedToReplay,
        )
    }

// endregion

    companion object {
        private const val MEANING_ID_ARG = "meaningId"
        val TAG = TouchMeaningEditColorV1Fragment::class.java.simpleName

        /**
         * The id is stored in the arguments bundle, which the framework keeps across fragment
         * recreation, so onCreate can read it back.
         */
        fun newInstance(id: String): TouchMeaningEditColorV1Fragment {
            val fragment =
                TouchMeaningEditColorV1Fragment()

            val args = Bundle()
            args.putString(MEANING_ID_ARG, id)
            fragment.arguments = args

            return fragment
        }
    }
}
