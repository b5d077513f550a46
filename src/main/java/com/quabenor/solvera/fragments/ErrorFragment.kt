/*
 * Shows an authentication error screen whose only button asks the activity-scoped KickoffViewModel
 * to try again. The view binding exists only between onViewCreated and onDestroyView, and both
 * entering and leaving the screen use a fade.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.KickoffViewModel
import app.ui.binding.AuthErrorBinding
import com.google.android.material.transition.MaterialFade

class ErrorFragment : BondAuthErrorFragmentBase(R.layout.auth_error) {

    private var _binding: AuthErrorBinding? = null
    /**
     * Fails loudly with a message instead of returning null when used outside the view's lifetime.
     */
    val binding: AuthErrorBinding
        get() = _binding ?: error("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private val viewModel: KickoffViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFade()
        exitTransition = MaterialFade()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AuthErrorBinding.bind(view)

        binding.buttonError.setOnClickListener {
            viewModel.onTryAgain()
        }
    }

    companion object {
        val TAG = ErrorFragment::class.java.simpleName
    }
}
