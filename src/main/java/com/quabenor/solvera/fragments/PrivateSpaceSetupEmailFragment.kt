/*
 * Collects an email address for the private space setup step and sends it to a view model shared
 * with the host activity. A text watcher enables Next only while the whole field matches the
 * platform email pattern. The view model's UI state is collected while the view is at least
 * started: an email error shows a snackbar and is cleared, and a finished update is acknowledged
 * before moving to the passcode step. The view model must be fetched in onCreate before
 * onViewCreated starts collecting, and a click only calls updateEmail when a Firebase user is
 * signed in.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.R
import com.quabenor.solvera.databinding.FragmentPrivateSpaceSetupEmailBinding
import com.quabenor.solvera.viewmodels.PrivateSpaceSetupViewModel
import com.quabenor.solvera.viewmodels.PrivateSpaceSetupViewModel.ErrorState
import com.quabenor.solvera.viewmodels.PrivateSpaceSetupViewModel.PrivateSpaceSetupUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import utils.makeSnackbar

/**
 * Fragment for updating user's email for private space setup step
 */
class PrivateSpaceSetupEmailFragment :
    BaseBindingFragment<FragmentPrivateSpaceSetupEmailBinding>(R.layout.fragment_private_space_setup_email) {

    private class EmailTextWatcher(
        private val binding: FragmentPrivateSpaceSetupEmailBinding
    ) :
        TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding.bondEditTextEmail.error = null
            binding.buttonNext.isEnabled = Patterns.EMAIL_ADDRESS.matcher(s).matches()
        }

    }

    private class UiStateCollector(private val fragment: PrivateSpaceSetupEmailFragment) :
        FlowCollector<PrivateSpaceSetupUiState> {
        /**
         * Both checks run on each emission, so one state that carries an email error and
         * isEmailDone would show the snackbar and then navigate.
         */
        override suspend fun emit(value: PrivateSpaceSetupUiState) {
            if (value.error == ErrorState.Email) {
                fragment.onError()
                fragment.privateSpaceSetupViewModel.cleanError()
            }

            if (value.isEmailDone) {
                fragment.privateSpaceSetupViewModel.handledEmail()
                fragment.findNavController().navigate(
                    PrivateSpaceSetupEmailFragmentDirections.actionPrivateSpaceSetupEmailFragmentToPrivateSpaceSetupPasscodeFragment()
                )
            }

        }
    }

    private fun onError() {
        makeSnackbar(
            binding.snackbarContainer,
            R.string.error_email_update,
            Snackbar.LENGTH_LONG,
            R.drawable.background_snackbar_alert
        ).show()
    }

    private lateinit var privateSpaceSetupViewModel: PrivateSpaceSetupViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getViewBinding(container: ViewGroup?): FragmentPrivateSpaceSetupEmailBinding {
        return FragmentPrivateSpaceSetupEmailBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() returns the same instance to every fragment of this
        // activity that asks for this class; viewModelFactory must already be injected here.
        privateSpaceSetupViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(PrivateSpaceSetupViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Next starts disabled because the watcher only updates it after the first edit.
        binding.buttonNext.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the current state is
            // handled again after each restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                privateSpaceSetupViewModel.uiState.collect(UiStateCollector(this@PrivateSpaceSetupEmailFragment))
            }
        }
        // The user is read once per view; if it is null, the click listener below does nothing.
        val auth = FirebaseAuth.getInstance().currentUser
        binding.bondEditTextEmail.editText?.apply {
            addTextChangedListener(EmailTextWatcher(binding))
            // Enter or Done only sets or clears the inline error and does not submit; returning
            // false leaves the default action handling in place.
            setOnEditorActionListener { _, actionId, event ->
                if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    val email = binding.bondEditTextEmail.editText?.text?.toString() ?: ""
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        binding.bondEditTextEmail.error = null
                    } else {
                        binding.bondEditTextEmail.error = getString(R.string.error_setup_email)
                    }
                }
                false
            }
        }
        binding.buttonNext.setOnClickListener {
            // A missing edit text sends an empty string as the email.
            auth?.uid?.let { uid ->
                privateSpaceSetupViewModel.updateEmail(
                    uid,
                    binding.bondEditTextEmail.editText?.text?.toString() ?: ""
                )
            }
        }
    }

    companion object {
        val TAG: String = PrivateSpaceSetupEmailFragment::class.java.simpleName
    }
}
