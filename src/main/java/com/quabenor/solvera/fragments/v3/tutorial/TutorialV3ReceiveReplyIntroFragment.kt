/*
 * Shows the receive-reply intro screen from a WakeUpPromptBinding, sets its title and description
 * from string resources, and navigates onward when the action button is tapped. The binding is set
 * in onCreateView, read in onViewCreated and cleared in onDestroyView, so any binding access
 * outside that window throws.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WakeUpPromptBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate

/**
 * Intro of the v3 receive-reply lesson. Its action button moves to the first task.
 */
class TutorialV3ReceiveReplyIntroFragment : TutorialV3ReceiveReplyIntroFragmentBase() {

    private var _binding: WakeUpPromptBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the container to the fragment manager.
        _binding = WakeUpPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be freed while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = getString(R.string.tutorial_v3_receive_reply_intro_title)
        binding.textDescription.text = getString(R.string.tutorial_v3_receive_reply_intro_description)
        binding.actionButton.setOnClickListener {
            safeNavigate(R.id.action_receiveReplyIntro_to_task1)
        }
    }
}
