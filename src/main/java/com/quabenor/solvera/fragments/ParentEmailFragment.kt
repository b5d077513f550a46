/*
 * Shows the error screen for a failed parental consent email, naming the parent's address and
 * letting the user retry. The ParentalConsentViewModel is shared with the host activity, so the
 * stored email and the retry both go through that activity-wide instance. The view binding exists
 * only between onViewCreated and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel
import app.ui.binding.ErrorStateBinding
import com.google.android.material.transition.MaterialFade
import java.util.Locale

class ParentEmailFragment : HiltConsentErrorFragment(R.layout.error_state) {

    companion object {
        val TAG: String = ParentEmailFragment::class.java.simpleName
    }

    private val viewModel: ParentalConsentViewModel by activityViewModels()

    private var _binding: ErrorStateBinding? = null
    /**
     * Throws instead of returning null, so any use outside the view lifetime fails at once.
     */
    val binding: ErrorStateBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize transitions
        enterTransition = MaterialFade()
        exitTransition = MaterialFade()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ErrorStateBinding.bind(view)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so this
        // callback never reaches a nulled binding.
        viewModel.prefsLiveData.observe(viewLifecycleOwner) { prefs ->
            binding.textSubTitle.text =
                String.format(Locale.getDefault(), resources.getString(R.string.ask_for_consent_desc_error), prefs.parentEmail)
        }

        binding.buttonTryAgain.setOnClickListener {
            viewModel.onRetrySendEmail()
        }
    }
}
