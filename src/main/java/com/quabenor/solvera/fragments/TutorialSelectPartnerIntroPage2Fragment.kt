/*
 * Shows the second intro page of the select-partner tutorial. Tapping the try-it-yourself button
 * navigates to the TutorialsActivity.SelectPartnerTry destination. The binding is set in
 * onViewCreated and cleared in onDestroyView, so it may be read only between the two calls.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import app.ui.binding.TutorialSelectPartnerBinding
import kotlinx.coroutines.launch

class TutorialSelectPartnerIntroPage2Fragment :
    HiltTutorialSelectPartnerIntroPage2Fragment(R.layout.tutorial_select_partner_intro2) {

    private var _binding: TutorialSelectPartnerBinding? = null
    private val binding: TutorialSelectPartnerBinding
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this._binding = TutorialSelectPartnerBinding.bind(view)

        binding.buttonTryItYourself.setOnClickListener { launchTutorialOnClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    private fun launchTutorialOnClick(view: View) {
        // The launch is tied to the fragment's lifecycle scope, so it is cancelled along with the
        // fragment.
        lifecycleScope.launch {
            findNavController().navigate(TutorialsActivity.SelectPartnerTry)
        }
    }
}
