/*
 * Shows the login-complete screen whose layout id goes to the superclass constructor, fading it in
 * and out with MaterialFadeThrough. The view is bound in onViewCreated and released in
 * onDestroyView. Tapping the button only tells the activity-scoped LoginViewModel that auth is
 * complete, so the activity or sibling fragments sharing that model decide what follows.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.binding.LoginCompleteBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.LoginViewModel
import com.google.android.material.transition.MaterialFadeThrough

class BondAuthLinkCompleteFragment: BondAuthLinkCompleteFragmentBase(R.layout.login_complete) {

    private var _binding: LoginCompleteBinding? = null
    /**
     * Throws rather than returning null, so any use outside the onViewCreated to onDestroyView
     * window fails loudly.
     */
    val binding: LoginCompleteBinding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    /**
     * Scoped to the host activity, so this is the same instance other fragments in that activity
     * observe.
     */
    private val viewModel: LoginViewModel by activityViewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding the
        // destroyed view tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind attaches to the view already inflated from the layout id instead of inflating a new
        // one.
        _binding = LoginCompleteBinding.bind(view)

        binding.buttonLetsGo.setOnClickListener(::onLetsGoClicked)
    }
    private fun onLetsGoClicked(view: View) {
        viewModel.onAuthCompleteButtonPressed()
    }

    companion object {
        val TAG = BondAuthLinkCompleteFragment::class.java.simpleName
    }

}
