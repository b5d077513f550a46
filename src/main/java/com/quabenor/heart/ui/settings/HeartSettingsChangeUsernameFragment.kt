/*
 * Screen for editing the user's display name. When the view is created, the text field is filled
 * once from the first value of the view model's user flow. Each text change copies the field into
 * userName, clears the input layout's error and enables the button only for non-blank text.
 * Pressing the button saves a non-blank name through the view model and then always pops back, so
 * a blank name leaves the screen without saving.
 */
package com.quabenor.heart.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.heart.ui.settings.viewmodels.SettingsUserViewModel
import app.ui.binding.HeartChangeUsernameBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class HeartSettingsChangeUsernameFragment : BaseHeartSettingsChangeUsernameFragment() {

    private var _binding: HeartChangeUsernameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and any access outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private val settingsUserViewModel: SettingsUserViewModel by viewModels()

    private var userName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = HeartChangeUsernameBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from keeping the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The job is tied to the view lifecycle, and first() takes a single value, so later
        // changes to the user do not overwrite what is typed.
        viewLifecycleOwner.lifecycleScope.launch {
            settingsUserViewModel.userFlow.first()?.let { user ->
                binding.heartChangeUsernameInputEditText.setText(user.userProfile.name)
            }
        }

        binding.heartChangeUsernameInputEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.heartChangeUsernameInputEditText.text?.let {
                    userName = it.toString()

                    binding.heartChangeUsernameInput.error = null
                    updateLayout()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })

        binding.heartChangeUsernameButton.setOnClickListener {
            // This check is still needed because the button's enabled state is only updated after
            // a text change.
            if (userName.isNotBlank())
                settingsUserViewModel.updateUserName(userName)

            findNavController().popBackStack()
        }
    }

    private fun updateLayout() {
        binding.heartChangeUsernameButton.isEnabled = userName.isNotBlank()
    }
}
