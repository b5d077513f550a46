/*
 * Shows the first receive-reply task from a ReceiveTouchBinding, with title and description from
 * string resources. A tap on the action button goes to the static companion handler, which
 * navigates with the directions object for the second task. The binding exists only from
 * onCreateView to onDestroyView.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ReceiveTouchBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate

/**
 * First task of the v3 receive-reply lesson: how a received touch shows on the bracelet. Its
 * action button moves to the reply task.
 */
class TutorialV3ReceiveReplyTask1Fragment : TutorialV3ReceiveReplyTask1FragmentBase() {

    private var _binding: ReceiveTouchBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ReceiveTouchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the destroyed view hierarchy from being held by the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = getString(R.string.tutorial_v3_receive_reply_task_1_title)
        binding.textDescription.text = getString(R.string.tutorial_v3_receive_reply_task_1_description)
        // Inside the lambda, this is the fragment and it is the tapped view.
        binding.actionButton.setOnClickListener { onActionButtonClick(this, it) }
    }

    companion object {
        /**
         * Makes the handler a static method of the fragment class as seen from Java.
         */
        @JvmStatic
        fun onActionButtonClick(fragment: TutorialV3ReceiveReplyTask1Fragment, view: View) {
            fragment.safeNavigate(TutorialTask1Directions.actionReceiveReplyTask1ToTask2())
        }
    }
}
