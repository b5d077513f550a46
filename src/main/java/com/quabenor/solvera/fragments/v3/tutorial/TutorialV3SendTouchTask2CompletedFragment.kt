/*
 * Shows the touch message recorded in tutorial task 2, lets the user replay it on the bracelet,
 * and then moves on to the task 3 intro. The shared activity-scoped view model feeds three inputs:
 * the last touch message, the connection state and a busy flag. Each input updates its own field
 * and then redraws through updateTouchMessage, which combines connection and replay state into an
 * active flag. Tapping the message sends it as a test message and marks it as replaying until the
 * busy flag turns false.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BraceletColor
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel
import app.ui.binding.TouchMessageReplayBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TutorialV3SendTouchTask2CompletedFragment : TutorialV3SendTouchTask2CompletedFragmentBase() {

    // The ViewModel obtained from the Activity
    private val viewModel by activityViewModels<TutorialMessageViewModel>()

    private var task2Message: TouchMessage? = null
    /**
     * Set by a tap and cleared only by onBusyStateChanged, so a replay counts as running until the
     * view model reports that it is no longer busy.
     */
    private var braceletReplaying = false
    private var braceletEnabled = false

    private var _binding: TouchMessageReplayBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = TouchMessageReplayBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view stops and launched again each time it
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.connectionStateFlow.collectLatest { state ->
                        braceletEnabled = state == ConnectionState.CONNECTED
                        updateTouchMessage()
                    }
                }
                launch {
                    viewModel.isBusyFlow.collectLatest { isBusy -> onBusyStateChanged(isBusy) }
                }
            }
        }

        // Tied to the view lifecycle, so the observer is removed along with the view and cannot
        // touch a cleared binding.
        viewModel.lastTouchMessagesLiveData.observe(
            viewLifecycleOwner,
            lastTouchMessageObserver,
        )

        binding.textTitle.text = getString(R.string.task2_completed_title)
        binding.textDescription.text = getString(R.string.task2_completed_description)

        binding.touchMessageV3View.setOnClickListener {
            binding.tapToReplayTooltip.visibility = View.INVISIBLE
            replayTouch()
        }

        binding.actionButton.apply {
            text = getString(R.string.task2_completed_action_button)
            isEnabled = true
        }.setOnClickListener { onNavigateClick() }
    }

    private val lastTouchMessageObserver =
        androidx.lifecycle.Observer<TouchMessage?> { touchMessage ->
            task2Message = touchMessage
            updateTouchMessage()
        }

    /**
     * Does nothing until a message has arrived, so a tap before the message is loaded sends
     * nothing.
     */
    private fun replayTouch() {
        task2Message?.let { touchMessage ->
            viewModel.sendTestMessage(touchMessage)
            braceletReplaying = true
            updateTouchMessage()
        }
    }

    private fun updateTouchMessage() {
        val binding = binding
        val message = task2Message
        if (message != null) {
            binding.touchMessageV3View.isVisible = true
            // Example: connected and replaying gives an active message at full opacity, while
            // losing the connection mid-replay drops the message to inactive at 0.4.
            val isActive = braceletEnabled && braceletReplaying
            binding.touchMessageV3.update(
                message.content.pattern.map { it.toInt() }.toIntArray(),
                BraceletColor.fromMenuIndex(message.menuIndex).color,
                message.content.totalDuration,
                isActive,
                braceletEnabled,
            )
            binding.replayButton.alpha = if (isActive) {
                1f
            } else {
                0.4f
            }
        } else {
            // INVISIBLE keeps the layout space, so the surrounding views do not shift when the
            // message arrives.
            binding.touchMessageV3View.visibility = View.INVISIBLE
            binding.tapToReplayTooltip.visibility = View.INVISIBLE
        }
    }

    private fun onBusyStateChanged(busy: Boolean) {
        // Only a false value ends a replay; a busy value of true leaves the state unchanged.
        if (!busy) {
            if (braceletReplaying) {
                braceletReplaying = false
                updateTouchMessage()
            }
        }
    }

    private fun onNavigateClick() {
        safeNavigate(
            TutorialV3SendTouchTask2CompletedFragmentDirections
                .actionTask2CompletedToTask3Intro(),
        )
    }
}
