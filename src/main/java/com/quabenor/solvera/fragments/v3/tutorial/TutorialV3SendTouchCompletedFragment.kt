/*
 * Shows the touch message the user sent in the tutorial and lets them replay it on the bracelet,
 * then offers the next lesson. Three sources feed one redraw method, updateTouchMessage: LiveData
 * with the last message, a connection-state flow that sets braceletEnabled, and a busy flow that
 * ends a replay once the view model reports idle. Tapping the message sends it again through the
 * view model shared with the activity and marks a replay as running. Every redraw reads the
 * binding, so these sources are started only after the view is created and are tied to the view
 * lifecycle.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BraceletColor
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel
import app.ui.binding.TutorialBinding2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TutorialV3SendTouchCompletedFragment : TutorialV3SendTouchCompletedFragmentBase() {

    private var _binding: TutorialBinding2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any view access must stay
     * inside that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the message and connection state come from the same view model
     * instance the other tutorial screens use.
     */
    private val viewModel: TutorialMessageViewModel by activityViewModels()
    private var task3Message: TouchMessage? = null
    private var braceletEnabled = false
    private var braceletReplaying = false
    /**
     * Set once the user taps the touch message, after which the replay tooltip stays hidden.
     */
    private var replayTooltipDismissed = false

    private val lastTouchMessageObserver = Observer<TouchMessage?> {
        task3Message = it
        updateTouchMessage()
    }

    // region Busy state
    private fun onBusyStateChanged(isBusy: Boolean) {
        // A busy emission while no replay is pending, or a busy value of true, changes nothing;
        // e.g. replay started, then isBusy false, clears the flag and redraws with the replay
        // button dimmed.
        if (!isBusy && braceletReplaying) {
            // Replay done
            braceletReplaying = false
            updateTouchMessage()
        }
    }
    // endregion

    // region Replay touch message
    private fun replayTouch() {
        // With no message yet received, the tap sends nothing and no replay flag is set.
        task3Message?.let {
            viewModel.sendTestMessage(it)
            braceletReplaying = true
            updateTouchMessage()
        }
    }
    // endregion

    // region Touch message display
    /**
     * Updates the design of the Touch Message in the view
     */
    private fun updateTouchMessage() {
        // Copied into a local so the null check smart-casts; the field itself is a mutable var.
        val touchMessage = task3Message

        if (touchMessage == null) {
            binding.touchMessageV3View.visibility = View.INVISIBLE
            binding.tapToReplayTooltip.visibility = View.INVISIBLE
            return
        }

        binding.touchMessageV3View.visibility = View.VISIBLE
        if (!replayTooltipDismissed) {
            binding.tapToReplayTooltip.visibility = View.VISIBLE
        }

        // Both conditions are needed: if the bracelet disconnects mid-replay, braceletEnabled
        // turns false and the view stops showing the touch as playing even though
        // braceletReplaying is still true.
        val braceletSendingTouchMessage = braceletEnabled && braceletReplaying
        binding.touchMessageV3.update(
            touchMessage.content.pattern.map { it.toInt() }.toIntArray(),
            BraceletColor.fromMenuIndex(touchMessage.menuIndex).color,
            touchMessage.content.totalDuration,
            braceletSendingTouchMessage,
            braceletEnabled
        )

        // Show the replay button fully opaque while the bracelet plays the touch, dimmed otherwise
        binding.replayButton.alpha = if (braceletSendingTouchMessage) 1.0f else 0.4f
    }
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        _binding = TutorialBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy; later
        // access through binding would throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and restarts
        // them on return, each in its own child coroutine so the two flows are collected side by
        // side.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.connectionStateFlow.collectLatest {
                        braceletEnabled = it == ConnectionState.CONNECTED
                        updateTouchMessage()
                    }
                }
                launch {
                    viewModel.isBusyFlow.collectLatest {
                        onBusyStateChanged(it)
                    }
                }
            }
        }

        // Observed with the view lifecycle, so a recreated view receives the current message at
        // once and the observer is removed with the view.
        viewModel.lastTouchMessagesLiveData.observe(
            viewLifecycleOwner,
            lastTouchMessageObserver
        )

        binding.run {
            touchMessageV3View.setOnClickListener {
                // Once hidden here, the tooltip is never shown again, because updateTouchMessage
                // only shows it while it has not been dismissed.
                replayTooltipDismissed = true
                tapToReplayTooltip.visibility = View.INVISIBLE
                replayTouch()
            }

            nextTutorial.textNextLesson.text = getString(R.string.learn_receive_touch_title)
            nextTutorial.textNextTutorial.text = getString(R.string.learn_receive_touch_description)
            nextTutorial.buttonNextTutorial.run {
                isEnabled = true
                setOnClickListener {
                    // Skips navigation if the fragment is no longer attached to an activity when
                    // the click arrives.
                    if (activity != null) {
                        safeNavigate(
                            TutorialV3SendTouchCompletedFragmentDirections.actionCompletedToReceiveReplyActivity()
                        )
                    }
                }
            }
        }
    }
}
