/*
 * Shows send-touch task 2 and completes it when the user sends a touch, as reported by the
 * activity-scoped TutorialMessageViewModel. Each new view clears the shared view model, then
 * observes its last-touch LiveData under the view lifecycle. The companion handler navigates to
 * the task 2 completed step on the first non-null message. Title, description and animation come
 * from resources.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.binding.SendTouchAnimationBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel

/**
 * Task 2 of the v3 send-touch lesson: the next touch the user sends completes it.
 */
class TutorialV3SendTouchTask2IntroFragment : TutorialV3SendTouchTask2IntroFragmentBase() {

    private var _binding: SendTouchAnimationBinding? = null
    private val binding: SendTouchAnimationBinding
        get() = _binding!!

    /**
     * activityViewModels returns one instance shared by all fragments of the host activity, so
     * touch state carries over from earlier tasks.
     */
    private val viewModel: TutorialMessageViewModel by activityViewModels()

    /**
     * Created once per fragment instance and registered again for each new view.
     */
    private val lastTouchMessageObserver = Observer<TouchMessage?> {
        onLastTouchMessageChanged(this, it)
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

        // Cleared before observing, so a message from the previous task does not complete this one.
        viewModel.clear()
        // With viewLifecycleOwner the observer is removed when the view is destroyed, so
        // registering the same observer for a new view does not clash with the old owner.
        viewModel.lastTouchMessagesLiveData.observe(viewLifecycleOwner, lastTouchMessageObserver)

        with(binding) {
            textTitle.text = getString(R.string.tutorial_send_touch_v3_task_2_title)
            textDescription.text = getString(R.string.tutorial_send_touch_v3_task_2_description)

            animationV3SendTouch.setAnimation(R.raw.new_send_touch)
        }
    }

    companion object {
        /**
         * Null values are ignored; any non-null message moves to the next step.
         */
        @JvmStatic
        fun onLastTouchMessageChanged(fragment: TutorialV3SendTouchTask2IntroFragment, message: TouchMessage?) {
            message?.let {
                fragment.safeNavigate(TutorialV3Navigation.actionTask2IntroToTask2Completed())
            }
        }
    }
}
