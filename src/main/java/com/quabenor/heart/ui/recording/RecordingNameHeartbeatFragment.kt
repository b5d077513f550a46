/*
 * Shows the step where the user names a heartbeat, keeps the soft keyboard open while the screen
 * is resumed, and moves on to the color step with the entered name. The Next button is enabled
 * only while the input holds text. Pressing it stores the name in the view model and passes a
 * renamed copy of the navigation info forward. Back presses and the close menu both open a
 * confirmation dialog, and confirming it pops the whole enclosing navigation graph.
 */
package com.quabenor.heart.ui.recording

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.bondcommon.helpers.focusAndShowKeyboard
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.heart.ui.recording.models.RecordingType
import com.quabenor.heart.ui.recording.viewmodels.RecordingNameViewModel
import app.ui.binding.RecordingBinding

class RecordingNameHeartbeatFragment : RecordingNameHeartbeatFragmentBase() {
    private val viewModel: RecordingNameViewModel by viewModels()
    private val args: RecordingNameHeartbeatFragmentArgs by navArgs()

    private var _binding: RecordingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding: RecordingBinding get() = _binding!!

    private fun showKeyboard() {
        binding.txtInput.focusAndShowKeyboard()
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.txtInput.windowToken, 0)
    }

    private fun showCancelRecordingAlertDialog() {
        // Recordings of type WithoutPreview get the sharing texts; every other type gets the
        // recording texts.
        val dialogText = CancelDialogText.get(args.info.type is RecordingType.WithoutPreview)

        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(dialogText.title)
            .setMessage(dialogText.message)
            .setPositiveButton(dialogText.positiveButton) { _, _ ->
                // Leave the whole flow by popping the graph that holds the current destination
                with(findNavController()) {
                    // If there is no current destination, or it has no parent graph, the dialog
                    // closes without navigating.
                    val parent = currentDestination?.parent?.id ?: return@with
                    // The inclusive pop removes the parent graph itself, so every screen of this
                    // flow leaves the back stack.
                    popBackStack(parent, true)
                }
            }
            .setNegativeButton(dialogText.negativeButton, null)
        builder.createWithZoomAnimation().show()
    }

    class NameTextWatcher(private val binding: RecordingBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Example: clearing the field to zero characters disables Next, and typing one
            // character enables it again.
            binding.btnHeartNext.isEnabled = s.isNotEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so the callback intercepts back only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showCancelRecordingAlertDialog()
        }
    }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        _binding = RecordingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment object itself may live on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenu {
            showCancelRecordingAlertDialog()
        }

        // Falls back to an empty field when the view model has no stored name.
        val name = viewModel.getName() ?: ""
        binding.txtHeartName.editText?.setText(name)
        binding.txtInput.addTextChangedListener(NameTextWatcher(binding))

        binding.btnHeartNext.setOnClickListener {
            val name = binding.txtHeartName.editText?.text.toString()
            viewModel.onNamePicked(name)
            // The name travels forward in a copy, leaving the incoming argument unchanged.
            val customizeInfo = args.info.copy(name = name)
            val action = RecordingFragmentDirections.toRecordingColorFragment(customizeInfo)
            findNavController().navigate(action)
        }
    }

}
