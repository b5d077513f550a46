/*
 * Collects a parent's email address and hands it to the activity-scoped ParentalConsentViewModel.
 * Every text change copies the field into email, clears any error shown and enables the send
 * button only while emailIsValid passes. Pressing Enter or Done with an invalid address shows an
 * error message. Tapping send forwards the text copied last.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel
import app.ui.binding.FragmentEmailBinding

class ConsentParentEmailFragment :
    ConsentParentEmailFragmentBase(R.layout.fragment_email) {

    companion object {
        val TAG: String = ConsentParentEmailFragment::class.java.simpleName
    }

    val binding: FragmentEmailBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")
    private var _binding: FragmentEmailBinding? = null

    private val viewModel: ParentalConsentViewModel by activityViewModels()

    private var email: String = ""

    private fun emailIsValid() =
        !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private fun updateLayout() {
        binding.buttonSend.isEnabled = emailIsValid()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentEmailBinding.bind(view)

        binding.editEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the text from the field rather than from s. If the EditText is absent, the
                // change is ignored.
                val text = binding.editEmail.editText?.text ?: return

                email = text.toString()
                // Clears an error left by an earlier Enter or Done, so stale error text does not
                // stay on screen while the user types.
                binding.editEmail.error = null

                updateLayout()
            }

        })

        binding.editEmail.editText?.setOnEditorActionListener { v, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                // Only shows the error. It does not block the action or change the button, which
                // updateLayout already controls.
                if (!emailIsValid()) {
                    binding.editEmail.error = getString(R.string.error_invalid_email)
                }
            }

            // Returning false leaves the action unconsumed, so the keyboard's default handling for
            // it still runs.
            false
        }

        binding.buttonSend.setOnClickListener {
            viewModel.onParentEmail(email)
        }
    }
}
