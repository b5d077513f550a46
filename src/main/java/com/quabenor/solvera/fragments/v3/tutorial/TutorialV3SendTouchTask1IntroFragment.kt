/*
 * Shows a tutorial step with a title, a description and an animation, then moves to the completed
 * step once the shared view model reports a touch message. The view model belongs to the activity;
 * it is cleared and then observed each time the view is created, and any non-null message triggers
 * navigation.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel
import app.ui.binding.SendTouchAnimationBinding

class TutorialV3SendTouchTask1IntroFragment : TutorialV3SendTouchTask1IntroFragmentBase() {

    private var _binding: SendTouchAnimationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: SendTouchAnimationBinding
        get() = _binding!!

    private val viewModel: TutorialMessageViewModel by activityViewModels()

    /**
     * Null values are ignored; any non-null message navigates.
     */
    private val lastTouchMessageObserver = Observer<TouchMessage?> {
        it?.let {
            safeNavigate(Task1IntroToTask1CompletedDirections.actionTask1IntroToTask1Completed())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SendTouchAnimationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.clear()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observer never runs after the binding is released.
        viewModel.lastTouchMessagesLiveData.observe(viewLifecycleOwner, lastTouchMessageObserver)

        with(binding) {
            textTitle.text = getString(R.string.tutorial_send_touch_v3_anim_title)
            textDescription.text = getString(R.string.tutorial_send_touch_v3_anim_description)

            animationV3SendTouch.setAnimation(R.raw.new_send_touch)
        }
    }
}
