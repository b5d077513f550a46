/*
 * Lets the user edit their username, prefilling the field from the view model's user flow and
 * saving the new name through the view model. The text watcher copies each edit into `username`,
 * which controls the Done button and the empty-name error. On Done, the name is saved, the
 * keyboard is hidden and the fragment navigates up. The binding is only valid between
 * onViewCreated and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.SettingsChangeUsernameViewModel
import app.ui.binding.EditUsernameBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough

class SettingsChangeUsernameFragment : BaseLayoutFragment(R.layout.edit_username) {

    private val viewModel: SettingsChangeUsernameViewModel by viewModels()
    private val inputFilter = NameCharacterFilter()
    /**
     * Listed first in the filters array, so an insertion is cut to 25 characters before the
     * character filter checks it.
     */
    private val lengthFilter = InputFilter.LengthFilter(25)
    private var _binding: EditUsernameBinding? = null
    val binding: EditUsernameBinding get() = _binding ?: error("Cannot access View (before OnCreateView or after OnViewDestroyed)")
    /**
     * Holds the latest field text. It stays null until the field changes or the user flow emits.
     */
    private var username: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding getter throws instead of returning destroyed
        // views.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        hideSoftInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = EditUsernameBinding.bind(view)
        with(binding) {

            editUsername.editText?.apply {
                filters = arrayOf(lengthFilter, inputFilter)
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // The setText call in the user-flow collector also fires this watcher, so
                        // `username` tracks programmatic changes too.
                        username = editUsername.editText?.text?.toString() ?: ""
                        // Only whitespace counts as non-empty but blank. For example, "  " enables
                        // Done and also shows the error, and the click handler then refuses to
                        // save it.
                        buttonDone.isEnabled = !username.isNullOrEmpty()
                        editUsername.error = if (username.isNullOrBlank()) getString(R.string.error_username_empty) else null
                    }
                })
                // Here `this@with` is the binding, so the listener can reach the text field's
                // error.
                setOnEditorActionListener(EditorActionListener(this@SettingsChangeUsernameFragment, this@with))
            }

            buttonDone.setOnClickListener {
                val name = username
                if (name.isNullOrBlank()) {
                    editUsername.error = getString(R.string.error_username_empty)
                } else {
                    // Uses the view lifecycle scope, so the save is cancelled if the view is
                    // destroyed. Hiding the keyboard and navigating up happen only after
                    // saveUsername returns.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.saveUsername(name)
                        hideSoftInput()
                        findNavController().navigateUp()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED. Every non-null emission
            // overwrites both `username` and the field text.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userFlow.filterNotNull().collect { user ->
                    username = user.userProfile.name
                    binding.editUsername.editText?.setText(user.userProfile.name)
                }
            }
        }
    }

    private fun hideSoftInput() {
        // If nothing has focus, nothing is hidden.
        activity?.currentFocus?.let { view ->
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private class EditorActionListener(private val fragment: SettingsChangeUsernameFragment, private val binding: EditUsernameBinding) : TextView.OnEditorActionListener {
        override fun onEditorAction(editor: TextView?, id: Int, event: KeyEvent?): Boolean {
            // Handles both the keyboard's Done action and a hardware Enter key.
            val enterCodes = id == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER
            if (enterCodes) {
                with (binding.editUsername) {
                    error = if (fragment.username.isNullOrBlank()) fragment.getString(R.string.error_username_empty) else null
                }
            }
            // Returning false leaves the event unconsumed, so default editor handling still runs
            // after the error check.
            return false
        }
    }

    // Rejects input containing anything other than letters, digits, underscores and spaces
    private class NameCharacterFilter : InputFilter {
        /**
         * Returning "" drops the whole inserted range, and returning null keeps it unchanged. For
         * example, pasting "ab-c" inserts nothing, while "ab c" is accepted. Deletions have start
         * equal to end, so the loop is skipped.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            for (index in start until end) {
                val char = source[index]
                if (!char.isLetterOrDigit() && char.toString() != "_" && char.toString() != " ") {
                    return ""
                }
            }
            return null
        }
    }

    companion object {
        /**
         * The class's simple name, for use as a tag.
         */
        val TAG: String = SettingsChangeUsernameFragment::class.java.simpleName
    }
}
