/*
 * Lets the user rename one heartbeat, picked by the localId navigation argument. The fragment
 * collects that heartbeat from EditNameViewModel, writes its name into the text field and keeps it
 * as the baseline. A text watcher enables Done only while the field differs from that baseline.
 * Done sends the text to the view model, and the fragment navigates back once the edit state
 * becomes NameEdited.
 */
package com.quabenor.heart.ui.heartbeat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.HeartNameRecordingBinding
import com.quabenor.solvera.bondcommon.helpers.focusAndShowKeyboard
import com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class HeartbeatEditNameFragment : HeartbeatEditNameFragmentBase() {
    private var _binding: HeartNameRecordingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every use must stay within the
     * view's lifetime.
     */
    private val binding get() = _binding!!

    private val args by navArgs<HeartbeatEditNameFragmentArgs>()
    private val editNameViewModel by viewModels<EditNameViewModel>()

    /**
     * Baseline the text watcher compares against; it stays empty until the first heartbeat
     * arrives.
     */
    private var initialHeartbeatName: String = ""

    override fun onPause() {
        super.onPause()
        this.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        this.showKeyboard()
    }

    private fun hideKeyboard() {
        with(binding.txtInput) {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                windowToken,
                0
            )
        }
    }

    private fun showKeyboard() = binding.txtInput.focusAndShowKeyboard()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HeartNameRecordingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collections stop when the view drops below STARTED and restart on return, so
            // the heartbeat is read again and the field is reset each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    editNameViewModel.editNameState.collect { editNameState ->
                        when (editNameState) {
                            EditNameViewModel.EditNameState.None -> Unit

                            EditNameViewModel.EditNameState.NameEdited -> findNavController().navigateUp()
                        }
                    }
                }

                launch {
                    editNameViewModel.heartbeatFlow(localId = args.localId).filterNotNull().collect { localHeartbeat ->
                        binding.txtHeartName.editText?.setText(localHeartbeat.name)
                        initialHeartbeatName = localHeartbeat.name
                        binding.btnDone.isEnabled = false
                    }
                }
            }
        }

        binding.txtHeartName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Done is only enabled while the name differs from the loaded one
                with(binding.btnDone) {
                    // With a loaded name "A", typing "AB" enables Done, and deleting back to "A"
                    // disables it again.
                    isEnabled = binding.txtHeartName.editText?.text.toString() != initialHeartbeatName
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.btnDone.setOnClickListener {
            binding.txtHeartName.editText?.text?.let {
                // Saving is left to the view model; the screen closes only after editNameState
                // emits NameEdited.
                editNameViewModel.updateHeartbeatName(localId = args.localId, name = it.toString())
            }
        }
    }
}
