/*
 * Builds the whole wake-up completed screen inside onCreateView. It fills the texts from string
 * resources, opens the lights dialog as a child of this fragment, and sets up the next-lesson card
 * to start the send-touch activity. onDestroyView releases the binding so no view outlives the
 * fragment's view.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TutorialBinding3
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsV3SendTouchActivity

/**
 * Last step of the v3 wake-up lesson. One button explains the bracelet lights, the other opens
 * the send-touch lesson.
 */
class TutorialV3WakeUpCompletedFragment : TutorialV3WakeUpCompletedFragmentBase() {

    private var _binding: TutorialBinding3? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = TutorialBinding3.inflate(inflater, container, false)
        binding.textTitle.text = getString(R.string.tutorial_v3_wake_up_completed_title)
        binding.textDescription.text = getString(R.string.tutorial_v3_wake_up_completed_description)
        binding.lightsMeaningButton.setOnClickListener {
            val lightsMeaningFragment = LightsMeaningFragment()
            // Using childFragmentManager ties the dialog to this fragment rather than to the
            // activity, and the tag names it inside that manager.
            lightsMeaningFragment.show(childFragmentManager, LightsMeaningFragment.TAG)
        }
        binding.nextTutorial.textNextLesson.text = getString(R.string.learn_send_touch_title)
        binding.nextTutorial.textNextTutorial.text = getString(R.string.learn_send_touch_description)
        binding.nextTutorial.buttonNextTutorial.setOnClickListener {
            // The send-touch lesson replaces this one.
            startActivity(Intent(requireContext(), TutorialsV3SendTouchActivity::class.java))
            // finish() runs after startActivity, so the new activity has already been requested
            // when this one closes. Back from the send-touch lesson therefore does not return
            // here.
            requireActivity().finish()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
