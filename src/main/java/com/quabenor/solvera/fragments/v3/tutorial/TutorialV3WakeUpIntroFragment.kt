/*
 * Shows the opening wake-up screen. onCreateView inflates the binding, sets the title and
 * description from string resources, and routes the action button through the shared safeNavigate
 * helper. The base class injects on attach, before this runs.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WakeUpBinding3
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate

/**
 * First step of the v3 wake-up lesson. Its action button moves to the wake-up start step.
 */
class TutorialV3WakeUpIntroFragment : TutorialV3WakeUpIntroFragmentBase() {

    private var _binding: WakeUpBinding3? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = WakeUpBinding3.inflate(inflater, container, false)
        binding.textTitle.text = getString(R.string.tutorial_v3_wake_up_intro_title)
        binding.textDescription.text = getString(R.string.tutorial_v3_wake_up_intro_description)
        binding.actionButton.setOnClickListener {
            safeNavigate(R.id.action_wakeUpIntro_to_wakeUpStart)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super means the view tree, including the button and its
        // listener, is not kept once the view is gone; reading binding afterwards throws.
        _binding = null
    }
}
