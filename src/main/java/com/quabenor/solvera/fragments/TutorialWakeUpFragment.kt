/*
 * Intro page of the wake-up tutorial. The page text depends on whether the view model reports
 * multiple partners. The button marks the tutorial as in progress and then navigates to the try-it
 * step.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.binding.TutorialWakeUpBinding
import androidx.fragment.app.viewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.viewmodels.TutorialWakeUpIntroPage2ViewModel

class TutorialWakeUpFragment : TutorialWakeUpFragmentBase(R.layout.tutorial_wake_up) {
    private var _binding: TutorialWakeUpBinding? = null
    private val binding get() = _binding!!
    /**
     * viewModels() scopes this view model to this fragment, not to the activity.
     */
    private val viewModel: TutorialWakeUpIntroPage2ViewModel by viewModels()

    private fun onTutorialButtonClicked(view: View) {
        // The tutorial is marked as in progress before navigation, so the state is set when the
        // next screen opens.
        viewModel.markWakeUpTutorialStateAsInProgress()
        findNavController().navigate(TutorialsActivity.WakeUpTry)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This binds to the view that was already created, not a new inflation, so the layout must
        // match TutorialWakeUpBinding.
        _binding = TutorialWakeUpBinding.bind(view)

        // With multiple partners, the notification variant of the text is shown together with a
        // second paragraph; otherwise that paragraph is set to GONE and takes no space.
        if (viewModel.isMultiPartner()) {
            binding.textTutorialWakeUpDescription.text = getString(R.string.tutorial_wake_up_description_with_notification)
            binding.textTutorialWakeUpDescription2.text = getString(R.string.tutorial_wake_up_description_two)
            binding.textTutorialWakeUpDescription2.visibility = View.VISIBLE
        } else {
            binding.textTutorialWakeUpDescription.text = getString(R.string.tutorial_wake_up_description)
            binding.textTutorialWakeUpDescription2.visibility = View.GONE
        }

        binding.buttonTryItYourself.setOnClickListener {
            onTutorialButtonClicked(it)
        }
    }
}
