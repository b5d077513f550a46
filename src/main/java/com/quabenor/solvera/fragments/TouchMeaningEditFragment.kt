/*
 * Edits the name of one touch meaning and previews its touch pattern. newInstance stores the
 * meaning id in the arguments, and onCreate hands it to the view model. onViewCreated collects the
 * view model's UI state to fill the name field and drive the preview. Typing is copied into the
 * view model's edited name and toggles the save button. Saving asks the view model to rename and
 * tells the listener on success. The soft keyboard is shown on resume and hidden on pause.
 */
package com.quabenor.solvera.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.viewmodels.TouchMeaningEditUiState
import com.quabenor.solvera.viewmodels.TouchMeaningEditViewModel
import app.ui.binding.TouchMeaningAddCustomSaveBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TouchMeaningEditFragment : InjectableTouchMeaningEditFragment() {

    private var _binding: TouchMeaningAddCustomSaveBinding? = null
    /**
     * Throws if read outside the view's lifetime, between onCreateView and onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var bleBondPrefs: BleBondPrefs

    private val viewModel: TouchMeaningEditViewModel by viewModels()

    var listener: MeaningEditedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a meaningId argument the view model is never given an id.
        arguments?.getString(MEANING_ID_ARG)?.let { viewModel.setMeaningId(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TouchMeaningAddCustomSaveBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Hides the keyboard only when some view in the activity has focus, since its window token is
     * needed.
     */
    override fun onPause() {
        super.onPause()
        //hide keyboard
        activity?.let { activity ->
            activity.currentFocus?.let {
                val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editTouchMeaning.apply {
            requestFocus()
            // show keyboard
            postDelayed({
                activity?.let {
                    it.currentFocus?.let { focus ->
                        val keyboard = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        keyboard.showSoftInput(focus, 0)
                    }
                }
            }, 100)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return.
            // collectLatest cancels an unfinished update when a newer state arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest { uiState ->
                        updateTouchMeaningView(uiState)
                    }
                }
            }

        }
        with(binding) {
            touchMeaningView.setOnClickListener {
                replayTouchMessage()
            }

            buttonSaveMeaning.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // A false result from the suspend rename is shown as the name-already-exists
                    // error, with the size text hidden. Only success notifies the listener.
                    if (!viewModel.editMeaningName()) {
                        editTouchMeaning.error = getString(R.string.touch_meaning_name_already_exists)
                        textTouchSize.visibility = GONE
                    } else {
                        editTouchMeaning.error = null
                        textTouchSize.visibility = VISIBLE
                        listener?.meaningEdited()
                    }
                }
            }

            // Only the 20-character length filter is attached to the field.
            editTouchMeaning.editText?.let { editText ->
                editText.filters = arrayOf(
                    lengthFilter
                )
                editText.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Skips the callback where nothing was inserted or removed at position 0,
                        // as when setText puts an empty name into an empty field. editedName then
                        // stays null, so a later state can still fill the field.
                        if (count != 0 || start != 0 || before != 0) {
                            // Reads the field's current text rather than s. A missing edit text or
                            // text gives "".
                            viewModel.editedName = editTouchMeaning.editText?.text?.toString() ?: ""
                            // Save is enabled only while the edited name is non-empty.
                            buttonSaveMeaning.isEnabled = !viewModel.editedName.isNullOrEmpty()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
                editText.setOnEditorActionListener { _, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Only checks for a duplicate name and shows or clears the error. Unlike
                        // the save button, it neither renames nor notifies the listener.
                        if (viewModel.isValidTouchMeaning()) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                if (viewModel.touchMeaningExists()) {
                                    editTouchMeaning.error = getString(R.string.touch_meaning_name_already_exists)
                                    textTouchSize.visibility = GONE
                                } else {
                                    editTouchMeaning.error = null
                                    textTouchSize.visibility = VISIBLE
                                }
                            }
                        }
                    }
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs.
                    false
                }
            }
        }
    }

    private fun replayTouchMessage() {
        viewModel.replayTouchMessage()
    }

    /**
     * Longer input, pasted text included, is cut to 20 characters.
     */
    private val lengthFilter = InputFilter.LengthFilter(20)

    // Accepts only letters, digits, whitespace and apostrophes
    private val inputFilter = InputFilter { sequence, start, end, _, _, _ ->
        for (i in start until end) {
            if (!Character.isLetterOrDigit(sequence[i])
                && !Character.isWhitespace(sequence[i])
                && !charArrayOf('\'').contains(sequence[i])
            ) {
                return@InputFilter ""
            }
        }
        null
    }

    private fun updateTouchMeaningView(uiState: TouchMeaningEditUiState) {
        // Fills the field from state only until the first text change sets editedName. Later
        // emissions therefore don't overwrite what the user typed.
        if (viewModel.editedName == null) {
            binding.editTouchMeaning.editText?.setText(uiState.editMeaningInfo.name, TextView.BufferType.EDITABLE)
        }

        // The preview animates only while both flags are true. For example, connected with
        // replaying false draws a still view still marked as connected.
        val animate = uiState.connected && uiState.replaying
        binding.touchMeaningView.updateView(
            uiState.editMeaningInfo.generation,
            uiState.editMeaningInfo.pattern,
            uiState.editMeaningInfo.startColor,
            uiState.editMeaningInfo.endColor,
            uiState.editMeaningInfo.totalDuration,
            animate,
            uiState.connected,
            animate
        )
    }

    /**
     * Same effect as assigning listener directly. It holds one callback, and a new one replaces
     * the old.
     */
    fun setTouchMeaningEditListener(callback: MeaningEditedListener) {
        this.listener = callback
    }

    companion object {
        private const val MEANING_ID_ARG = "meaningId"

        val TAG: String = TouchMeaningEditFragment::class.java.simpleName

        /**
         * The id travels in the arguments Bundle, so it survives fragment recreation and is read
         * again in onCreate.
         */
        fun newInstance(id: String): TouchMeaningEditFragment {
            val fragment = TouchMeaningEditFragment()
            val arguments = Bundle()
            arguments.putString(MEANING_ID_ARG, id)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Called once per successful rename from the save button.
     */
    interface MeaningEditedListener {
        fun meaningEdited()
    }

}
