/*
 * Shows a retry screen after a session fails to start. newInstance stores a bond id in the
 * arguments. onViewCreated binds the layout and wires the try-again button, which passes that id
 * to a view model shared with the parent fragment. The binding exists only between onViewCreated
 * and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel
import app.ui.binding.SessionCreationErrorBinding

class BondRetryFragment :
    HiltPrivateSpaceErrorFragment(R.layout.session_creation_error) {

    private var _binding: SessionCreationErrorBinding? = null
    /**
     * Throws instead of returning null, so any read outside the view's lifetime fails at once.
     */
    val binding: SessionCreationErrorBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    // Shared with the parent fragment, which owns the session state.
    private val viewModel: PrivateSpaceSessionPartnerViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    companion object {
        val TAG: String = BondRetryFragment::class.java.simpleName

        // The "bondId" key written here must match the key read in the click handler.
        fun newInstance(bondId: String): BondRetryFragment =
            BondRetryFragment().apply {
                arguments = Bundle().apply { putString("bondId", bondId) }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here keeps the fragment from holding onto a destroyed view
        // hierarchy.
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this._binding = SessionCreationErrorBinding.bind(view)

        binding.buttonTryAgain.setOnClickListener {
            // If the arguments or the bondId entry are missing, the tap does nothing.
            arguments?.getString("bondId")?.let { bondId ->
                viewModel.retrySession(bondId)
            }
        }
    }
}
