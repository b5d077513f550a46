/*
 * Shows the second intro page of the add-partners tutorial. It labels the next-lesson card and
 * makes its button navigate to the select-partner intro destination.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.AddPartnersTutorialBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import kotlinx.coroutines.launch

class TutorialAddPartnersIntroPage2Fragment :
    TutorialAddPartnersIntroPage2FragmentBase(R.layout.add_partners_tutorial) {

    private var _binding: AddPartnersTutorialBinding? = null

    /**
     * The binding is valid only while the view exists, and access after onDestroyView throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AddPartnersTutorialBinding.bind(view)

        binding.nextTutorial.textNextLesson.text = getString(R.string.label_next_lesson)
        binding.nextTutorial.textNextTutorial.text = getString(R.string.button_text_how_lesson_partners)
        binding.nextTutorial.buttonNextTutorial.setOnClickListener {
            // The launch runs on the fragment's lifecycle scope, not the view's.
            lifecycleScope.launch {
                findNavController().navigate(TutorialsActivity.SelectPartnerIntro)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops it from holding the destroyed view.
        _binding = null
    }
}
