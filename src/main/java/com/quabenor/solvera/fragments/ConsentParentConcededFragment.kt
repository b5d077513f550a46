/*
 * Shows the screen confirming that a parent has consented and passes a tap on its next button to
 * the activity-scoped ParentalConsentViewModel. The view binding is created in onViewCreated and
 * cleared in onDestroyView. The fade transitions are set in onCreate, so they apply both when the
 * screen enters and when it leaves.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel
import com.google.android.material.transition.MaterialFade
import app.ui.binding.ConsentConfirmedBinding

class ConsentParentConcededFragment : HiltConsentParentConcededFragment(R.layout.consent_confirmed) {

    companion object {
        val TAG: String = ConsentParentConcededFragment::class.java.simpleName
    }

    /**
     * Throws instead of returning null, so any use outside the span from onViewCreated to
     * onDestroyView fails at once.
     */
    val binding: ConsentConfirmedBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")
    private var _binding: ConsentConfirmedBinding? = null

    /**
     * Scoped to the activity, so this screen reports to the same view model instance that the
     * other consent screens use.
     */
    private val viewModel: ParentalConsentViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFade()
        exitTransition = MaterialFade()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // instance itself outlives it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = ConsentConfirmedBinding.bind(view)

        binding.buttonNext.setOnClickListener {
            viewModel.onLetsGo()
        }
    }
}
