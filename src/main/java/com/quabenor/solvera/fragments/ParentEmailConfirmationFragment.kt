/*
 * Shows a waiting screen after a parental consent email, putting the parent's address into the
 * subtitle and offering a resend link. Preferences and resend both go through a view model shared
 * across the activity, and the binding exists only between onViewCreated and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository.ParentalConsentPreferences
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WaitingBinding
import java.util.Locale

@AndroidEntryPoint
class ParentEmailConfirmationFragment : ConsentWaitingFragmentBase(R.layout.waiting) {
    private val viewModel: ParentalConsentViewModel by activityViewModels()

    private var _binding: WaitingBinding? = null

    val binding get() = _binding ?: error("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view passed in instead of inflating a new one.
        _binding = WaitingBinding.bind(view)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // showParentEmail never touches a cleared binding.
        viewModel.prefsLiveData.observe(viewLifecycleOwner) { showParentEmail(it) }

        binding.textResend.setOnClickListener(this::onResendClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    private fun showParentEmail(prefs: ParentalConsentPreferences) {
        // The email fills the format placeholder in the subtitle string, which is formatted with
        // the device's default locale.
        binding.textSubTitle.text = String.format(
            Locale.getDefault(),
            resources.getString(R.string.oobe_consent_parental_email_confirm_subtitle),
            prefs.parentEmail
        )
    }

    private fun  onResendClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onResend()
    }

    companion object {
        @Suppress("unused") val TAG: String = ParentEmailConfirmationFragment::class.java.simpleName
    }
}
