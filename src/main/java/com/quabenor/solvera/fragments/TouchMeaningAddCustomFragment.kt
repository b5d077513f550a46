/*
 * A screen where the user names a custom touch meaning, previews the touch message and continues
 * to a colour picker. onCreate hands the navigation arguments to the view model. The view then
 * shows the view model's uiState in the preview while started. A text watcher copies each edit
 * into the view model's name. Continue checks the name for duplicates in a coroutine, then either
 * shows an error or navigates to the colour-picker version the view model reports. The binding is
 * valid only between onCreateView and onDestroyView, and the keyboard is shown on resume and
 * hidden on pause.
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
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.ui.binding.TouchMeaningAddCustomContinueBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.helpers.EmojiLengthFilter
import com.quabenor.solvera.viewmodels.TouchMeaningAddCustomViewModel
import com.quabenor.solvera.viewmodels.TouchMeaningAddUiState
import com.quabenor.solvera.viewmodels.TouchVariant
import kotlinx.coroutines.launch

class TouchMeaningAddCustomFragment : TouchMeaningAddCustomFragmentBase() {

    companion object {
        val TAG: String = "TouchMeaningAddCustomFragment"
    }

    private var _binding: TouchMeaningAddCustomContinueBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifetime callbacks
     * should use it.
     */
    private val binding get() = _binding!!

    private val viewModel: TouchMeaningAddCustomViewModel by viewModels()
    private val args by navArgs<TouchMeaningAddCustomFragmentArgs>()
    /**
     * Caps the typed name at 20 units, as counted by EmojiLengthFilter.
     */
    private val textWithEmojiLengthFilter = EmojiLengthFilter(20)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, including recreation, with the same navigation
        // arguments, and before the view starts collecting uiState.
        viewModel.setTouchMessageInfo(args.touchMessageId, args.isReceived)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        _binding = TouchMeaningAddCustomContinueBinding.inflate(
            layoutInflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the destroyed views, and any later use of binding throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard only if some view holds focus, using that view's window token.
        activity?.currentFocus?.let {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()

        // Focus the input and show the soft keyboard shortly afterwards
        binding.editTouchMeaning.requestFocus()
        // After 100 ms the keyboard opens for whatever view has focus then, which may no longer be
        // the field. If the fragment has been detached by then, nothing happens.
        binding.editTouchMeaning.postDelayed({
            activity?.let { activity ->
                activity.currentFocus?.let {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(it, 0)
                }
            }
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so the preview updates only while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.uiState.collect {
                        updateTouchMessageView(it)
                    }
                }
            }
        }

        binding.touchMeaningView.setOnClickListener {
            replayTouchMessage()
        }

        binding.buttonContinue.setOnClickListener {
            // A null name, meaning nothing has been typed yet, makes the tap do nothing.
            val touchMeaningName = viewModel.touchMeaningName ?: return@setOnClickListener

            // touchMeaningExists suspends, so it runs in the view's scope. The name was captured
            // before launch, so edits made during the check don't change the name sent on.
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.touchMeaningExists()) {
                    binding.editTouchMeaning.error = getString(R.string.settings_touch_meaning_error_name_already_exists)
                    // The size hint and the error are toggled opposite each other.
                    binding.textSizeHint.visibility = View.GONE
                } else {
                    binding.editTouchMeaning.error = null
                    binding.textSizeHint.visibility = View.VISIBLE

                    navigateToColor(touchMeaningName, viewModel.getColorPickerVersion())
                }
            }
        }

        // Add emoji filter
        binding.editTouchMeaning.editText?.filters = arrayOf<InputFilter>(textWithEmojiLengthFilter)

        // Add text watcher to validate text
        binding.editTouchMeaning.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's current text rather than s, with an empty string when the text
                // is missing.
                val name = binding.editTouchMeaning.editText?.text?.toString() ?: ""

                viewModel.touchMeaningName = name
                // Any non-empty text enables Continue; no other validation happens here.
                binding.buttonContinue.isEnabled = name.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {
                // nothing
            }

        })

        // The Done action, which carries no key event, and the Enter key are handled here. This
        // path validates and flags duplicates but never navigates.
        binding.editTouchMeaning.editText?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Only names that pass isValidTouchMeaning are checked, so an invalid name leaves
                // the current error as it is.
                if (viewModel.isValidTouchMeaning()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        if (viewModel.touchMeaningExists()) {
                            binding.editTouchMeaning.error = getString(R.string.settings_touch_meaning_error_name_already_exists)
                            binding.textSizeHint.visibility = View.GONE
                        } else {
                            binding.editTouchMeaning.error = null
                            binding.textSizeHint.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Returning false leaves the action unconsumed, so the framework's default handling
            // still runs.
            return@setOnEditorActionListener false
        }
    }

    private fun replayTouchMessage() {
        viewModel.replayTouchMessage()
    }

    /**
     * Every branch passes the same arguments with a fixed true flag. Only the destination differs:
     * for example, V2 routes to addCustomToColorV2.
     */
    private fun navigateToColor(meaningName: String, colorPicker: TouchVariant) {
        when (colorPicker) {
            TouchVariant.V1 -> safeNavigate(
                CustomColorDirections.addCustomToColorV1(
                    args.touchMessageId,
                    args.enterSource,
                    meaningName,
                    true,
                    args.isReceived
                )
            )
            TouchVariant.V2 -> safeNavigate(
                CustomColorDirections.addCustomToColorV2(
                    args.touchMessageId,
                    args.enterSource,
                    meaningName,
                    true,
                    args.isReceived
                )
            )
            TouchVariant.V3 -> safeNavigate(
                CustomColorDirections.addCustomToColorV3(
                    args.touchMessageId,
                    args.enterSource,
                    meaningName,
                    true,
                    args.isReceived
                )
            )
        }
    }

    private fun updateTouchMessageView(state: TouchMeaningAddUiState) {
        // With no touch message yet, the preview keeps its current content.
        val content = state.touchMessage ?: return
        // Enabled only when connected and playingStatus equals 2. For example, connected with
        // status 1 gives false.
        val playOnTouch = state.connected && content.playingStatus == 2
        // A received message is drawn in the partner's colour and a sent one in the user's. The
        // same value fills both colour parameters.
        val colorValue = if (state.isReceived) state.partnerColor else state.userColor

        binding.touchMeaningView.updateView(
            content.content.generation,
            content.content.pattern,
            colorValue,
            colorValue,
            content.content.totalDuration,
            playOnTouch,
            state.connected,
            playOnTouch
        )
    }

}
