package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.binding.SendTouchAnimationBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel

/**
 * Last task of the v3 receive-reply lesson: the user replies with a touch, which ends the lesson.
 */
class TutorialV3ReceiveReplyTask2Fragment : TutorialV3ReceiveReplyTask2FragmentBase() {

    private var _binding: SendTouchAnimationBinding? = null
    private val binding: SendTouchAnimationBinding
        get() = _binding!!

    private val viewModel: TutorialMessageViewModel by activityViewModels()

    /**
     * Null values are ignored; any non-null message is the reply and closes the lesson.
     */
    private val lastTouchMessageObserver = Observer<TouchMessage?> {
        it?.let { activity?.finish() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SendTouchAnimationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared before observing, so only a touch sent on this screen counts as the reply.
        viewModel.clear()
        viewModel.lastTouchMessagesLiveData.observe(viewLifecycleOwner, lastTouchMessageObserver)

        with(binding) {
            textTitle.text = getString(R.string.tutorial_v3_receive_reply_task_2_title)
            textDescription.text = getString(R.string.tutorial_v3_receive_reply_task_2_description)

            animationV3SendTouch.setAnimation(R.raw.new_send_touch)
        }
    }
}
