/*
 * Shows the intro screen for the send-touch tutorial and moves on to the first task's intro when
 * its action button is tapped. The view binding is inflated in onCreateView and cleared in
 * onDestroyView.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import app.ui.binding.WakeUpBinding2

class TutorialV3SendTouchIntroFragment : TutorialV3SendTouchIntroFragmentBase() {

    private var _binding: WakeUpBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = WakeUpBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            safeNavigate(R.id.action_V3SendTouchIntro_to_task_1_intro)
        }
    }
}
