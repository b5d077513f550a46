/*
 * Takes the user's name as the first profile set-up step. Next is enabled only for a non-blank
 * trimmed name. A tap stores that name in the activity-scoped ProfileSetupViewModel and then
 * completes the step. A name already in the view model's user refills the field only while it is
 * empty.
 */
package com.quabenor.solvera.fragments

import analytics.BondAnalytics
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.ui.binding.ProfileNameBinding
import com.quabenor.solvera.viewmodels.ProfileSetupViewModel
import javax.inject.Inject

/**
 * Profile set-up, first step: the user's name.
 */
class ProfileNameFragment : HiltProfileSetupNameFragment() {

    companion object {
        val TAG: String = ProfileNameFragment::class.java.simpleName

        /**
         * Drops an inserted chunk holding anything other than letters, digits, underscores and
         * spaces; null keeps the input as typed.
         */
        @JvmStatic
        fun filterInput(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Every character of the inserted range is checked. Pasting "a-b" drops all three
            // characters, while "Ann Lee_2" is kept. isLetterOrDigit accepts any Unicode letter or
            // digit.
            for (index in start until end) {
                val char = source[index]
                if (!char.isLetterOrDigit() && char != '_' && char != ' ') {
                    return ""
                }
            }
            return null
        }
    }

    @Inject
    lateinit var bondAnalytics: BondAnalytics

    private val viewModel: ProfileSetupViewModel by activityViewModels()

    private var _binding: ProfileNameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private fun name() = binding.editTextUserProfileName.editText?.text?.toString()?.trim().orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editTextUserProfileName.editText?.apply {
            // Filters run in array order, so the 25-character cap applies first and
            // ProfileNameInputFilter sees only what the cap let through.
            filters = arrayOf(InputFilter.LengthFilter(25), ProfileNameInputFilter())
            doAfterTextChanged { binding.buttonProfileSetupNext.isEnabled = name().isNotEmpty() }
        }
        // A name saved earlier (back from the photo step) is shown again.
        viewModel.oobeUserLiveData.observe(viewLifecycleOwner) { user ->
            if (user != null && name().isEmpty()) {
                binding.editTextUserProfileName.editText?.setText(user.name)
            }
        }
        binding.buttonProfileSetupNext.isEnabled = name().isNotEmpty()
        binding.buttonProfileSetupNext.setOnClickListener {
            // The name is stored before onStepCompleted, so the view model already holds it when
            // the step ends.
            viewModel.updateName(name())
            viewModel.onStepCompleted()
        }
    }
}
