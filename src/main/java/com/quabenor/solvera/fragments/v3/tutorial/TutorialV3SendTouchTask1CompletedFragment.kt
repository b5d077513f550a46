/*
 * Shows the tutorial screen that follows the first touch task: it displays the last recorded touch
 * message and lets the user replay it on the bracelet, then moves on to the second task's intro.
 * Three inputs drive the screen. The view model's last-message LiveData sets task1Message, the
 * connection flow sets braceletEnabled, and the busy flow clears braceletReplaying. Each of these
 * calls updateTouchMessage, which redraws the screen from those three fields. A replay sends the
 * message through the view model and counts as in flight until the busy flow reports false.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import app.ui.binding.TouchMessageReplayBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BraceletColor
import com.quabenor.solvera.fragments.FragmentClickHandler
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TutorialV3SendTouchTask1CompletedFragment : TutorialV3SendTouchTask1CompletedFragmentBase() {

    /**
     * Scoped to the activity, so this fragment shares the view model instance with other fragments
     * in the same activity.
     */
    internal val viewModel: TutorialMessageViewModel by activityViewModels()
    /**
     * True only while the connection flow reports CONNECTED.
     */
    internal var braceletEnabled = false
    /**
     * Set by replayTouch and cleared only by onBusyStateChanged, so the glow lasts until the view
     * model stops reporting busy.
     */
    private var braceletReplaying = false
    private var task1Message: TouchMessage? = null

    private val lastTouchMessageObserver = Observer<TouchMessage?> {
        task1Message = it
        updateTouchMessage()
    }

    private var _binding: TouchMessageReplayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: TouchMessageReplayBinding
        get() = _binding!!

    internal fun onBusyStateChanged(isBusy: Boolean){
        // A not-busy value that arrives when no replay is pending is ignored, which avoids a
        // redundant redraw.
        if(!isBusy && braceletReplaying){
            braceletReplaying = false
            updateTouchMessage()
        }
    }

    private fun replayTouch() {
        // With no message yet, nothing is sent and the replay flag stays unchanged.
        task1Message?.let {
            viewModel.sendTestMessage(it)
            braceletReplaying = true
            updateTouchMessage()
        }
    }

    internal fun updateTouchMessage() {
        val touchMessageReplayBinding = binding
        task1Message?.let {
            // The tooltip is shown only when the message view goes from hidden to visible, so once
            // a tap hides it, later redraws do not bring it back.
            if (touchMessageReplayBinding.touchMessageV3View.visibility != View.VISIBLE) {
                touchMessageReplayBinding.tapToReplayTooltip.visibility = View.VISIBLE
            }
            touchMessageReplayBinding.touchMessageV3View.visibility = View.VISIBLE
            // The bracelet animates only while a replay is in flight and the bracelet is
            // connected. When disconnected, the view still shows the pattern but is passed enabled
            // = false.
            val animate = braceletEnabled && braceletReplaying
            // Each pattern item is cast to Number and converted through Long to Int, so a value of
            // 300.0 becomes 300; an item that is not a Number would throw here.
            touchMessageReplayBinding.touchMessageV3.update(
                pattern = it.content.pattern.map { item -> (item as Number).toLong().toInt() }
                    .toIntArray(),
                color = BraceletColor.fromMenuIndex(it.menuIndex).color,
                totalDuration = it.content.totalDuration,
                isGlowing = animate,
                enabled = braceletEnabled
            )
            // The replay button is fully opaque only while the glow is active and dimmed to 0.4
            // otherwise.
            touchMessageReplayBinding.replayButton.alpha = if (animate) 1f else 0.4f
        } ?: run {
            // With no message, both the message view and its tooltip are hidden.
            touchMessageReplayBinding.touchMessageV3View.visibility = View.INVISIBLE
            touchMessageReplayBinding.tapToReplayTooltip.visibility = View.INVISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TouchMessageReplayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means any later updateTouchMessage call would fail on the binding
        // getter.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors launched in the view lifecycle scope stop when the view is destroyed, so they
        // never redraw after the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            whenCreated {
                launch {
                    viewModel.connectionStateFlow.collectLatest { connectionState ->
                        braceletEnabled = connectionState == ConnectionState.CONNECTED
                        updateTouchMessage()
                    }
                }
                launch {
                    viewModel.isBusyFlow.collectLatest { isBusy ->
                        onBusyStateChanged(isBusy)
                    }
                }
            }
        }
        // Observing with the view lifecycle owner delivers the current message, if one is set, and
        // stops once the view is destroyed.
        viewModel.lastTouchMessagesLiveData.observe(viewLifecycleOwner, lastTouchMessageObserver)
        binding.textTitle.text = getString(R.string.tap_task_1_completed_title)
        binding.textDescription.text = getString(R.string.tap_task_1_completed_description)
        binding.touchMessageV3View.setOnClickListener(FragmentClickHandler(1, binding, this))
        binding.actionButton.apply {
            text = getString(R.string.next_button)
            isEnabled = true
            setOnClickListener { onActionClicked(this@TutorialV3SendTouchTask1CompletedFragment, it) }
        }
    }

    companion object {

        @JvmStatic
        fun onTouchMessageClicked(
            binding: TouchMessageReplayBinding,
            fragment: TutorialV3SendTouchTask1CompletedFragment,
            view: View
        ) {
            // The tooltip is hidden before the replay starts, so the redraw inside replayTouch
            // does not show it again.
            binding.tapToReplayTooltip.visibility = View.INVISIBLE
            fragment.replayTouch()
        }

        @JvmStatic
        fun onActionClicked(
            fragment: TutorialV3SendTouchTask1CompletedFragment,
            view: View
        ) = openTask2Intro(fragment, view)

        private fun openTask2Intro(
            fragment: TutorialV3SendTouchTask1CompletedFragment,
            view: View
        ) {
            val direction =
                Task1CompletedToTask2IntroDirections.actionTask1CompletedToTask2Intro()
            fragment.safeNavigate(direction)
        }

    }
}
