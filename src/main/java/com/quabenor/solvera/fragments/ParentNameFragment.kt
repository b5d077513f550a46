/*
 * Collects the parent's first and last name for the consent flow and passes them, trimmed, to the
 * activity-scoped ParentalConsentViewModel. The Next button, its enabled state and the done action
 * all go through namesAreValid. A name counts only if its field still has text after trimming.
 * Names already saved in the view model's prefs fill only fields that are empty.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.FragmentNameBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel

/**
 * Parental consent, first step: the parent's first and last name.
 */
class ParentNameFragment : Fragment(R.layout.fragment_name) {

    companion object {
        val TAG: String = ParentNameFragment::class.java.simpleName

        /**
         * IME "next" on the first name moves to the last name.
         */
        @JvmStatic
        fun onFirstNameEditorAction(fragment: ParentNameFragment, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Returning true consumes the action, so the keyboard's own next-field handling does
            // not also run.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                fragment.binding.editLastName.requestFocus()
                return true
            }
            return false
        }

        /**
         * IME "done" (or Enter) on the last name submits when both names are filled in.
         */
        @JvmStatic
        fun onLastNameEditorAction(fragment: ParentNameFragment, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // A hardware Enter arrives as a key event, while plain IME actions come with a null
            // event. That is why both the action id and the key code are checked.
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (fragment.namesAreValid()) {
                    fragment.onNext()
                }
                // The action is consumed even when a name is missing, so done or Enter on an
                // incomplete form does nothing.
                return true
            }
            return false
        }
    }

    private var _binding: FragmentNameBinding? = null
    val binding: FragmentNameBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private val viewModel: ParentalConsentViewModel by activityViewModels()

    /**
     * Trimming turns a blank or whitespace-only entry into an empty string, for example "  "
     * becomes "". A missing EditText also gives "". "  Ann " becomes "Ann".
     */
    private fun firstName() = binding.editFirstName.editText?.text?.toString()?.trim().orEmpty()

    private fun lastName() = binding.editLastName.editText?.text?.toString()?.trim().orEmpty()

    private fun namesAreValid() = firstName().isNotEmpty() && lastName().isNotEmpty()

    private fun onNext() {
        viewModel.onParentName(firstName(), lastName())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNameBinding.bind(view)

        // Names saved earlier (back from the email step) are shown again.
        viewModel.prefsLiveData.observe(viewLifecycleOwner) { prefs ->
            if (firstName().isEmpty()) binding.editFirstName.editText?.setText(prefs.parentName.orEmpty())
            // A field is filled only while it is empty, so a later prefs emission never overwrites
            // typed text. A null stored name becomes empty text.
            if (lastName().isEmpty()) binding.editLastName.editText?.setText(prefs.parentLastName.orEmpty())
        }

        // Every edit recomputes the button state. LiveData delivers prefs only once the view is
        // started, after these watchers are in place, so restored names enable Next too.
        binding.editFirstName.editText?.doAfterTextChanged { binding.buttonNext.isEnabled = namesAreValid() }
        binding.editLastName.editText?.doAfterTextChanged { binding.buttonNext.isEnabled = namesAreValid() }
        binding.editFirstName.editText?.setOnEditorActionListener { v, actionId, event ->
            onFirstNameEditorAction(this, v, actionId, event)
        }
        binding.editLastName.editText?.setOnEditorActionListener { v, actionId, event ->
            onLastNameEditorAction(this, v, actionId, event)
        }
        // Sets the starting state, because the watchers run only on later changes.
        binding.buttonNext.isEnabled = namesAreValid()
        binding.buttonNext.setOnClickListener { onNext() }
    }
}
