/*
 * Drives the list of recorded touches on the training-completed tutorial step, along with the
 * tooltips and the placeholder row shown after them. Touch messages arrive through the view
 * model's LiveData, while the busy and waiting flows, collected while STARTED, change the same
 * mutable trainTouchList. Every change ends by pushing copies of that list to the adapter. Tapping
 * a row to replay it marks the item, may swap the tooltip and sends the message back through the
 * view model. The next-lesson button starts disabled, is enabled once a touch arrives, and then
 * opens the tips screen.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.ui.binding.TutorialTouchesBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsV3TipsActivity
import com.quabenor.solvera.adapters.TrainTouchAdapter
import com.quabenor.solvera.adapters.TrainTouchAdapter.ReplayTouchListener
import com.quabenor.solvera.adapters.TrainTouchAdapter.TrainTouchItem
import com.quabenor.solvera.adapters.TrainTouchAdapter.TrainTouchType
import com.quabenor.solvera.models.MessageGeneration
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TutorialV3TrainingCompletedFragment : TutorialV3TrainingCompletedFragmentBase(),
    ReplayTouchListener {
    private val lastTouchMessageObserver = Observer<TouchMessage?> { onTouchMessage(it) }

    private var _binding: TutorialTouchesBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; the !! throws if any handler reaches the
     * view outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Holds the touch messages in arrival order, optionally followed by one trailing TOOLTIP,
     * GREEN_TOOLTIP or TOUCHING row; the adapter only ever receives copies of these items.
     */
    private var trainTouchList: MutableList<TrainTouchItem> = mutableListOf()
    /**
     * Stays null if onCreate runs without an activity, in which case every adapter?. call below
     * does nothing.
     */
    internal var adapter: TrainTouchAdapter? = null
    internal val viewModel: TutorialMessageViewModel by activityViewModels()

    private fun enableNextLessonButtonLayout(enable: Boolean) =
        binding.nextTutorial.run {
            buttonNextTutorial.isEnabled = enable
            textNextLesson.isEnabled = enable
            textNextTutorial.isEnabled = enable
        }

    /**
     * When busy turns false, a list of exactly one message plus a TOOLTIP (the state left by
     * replaying the first touch in onReplayTouch) gets the replay tip instead, and all replay
     * marks are cleared in both the list and the adapter. Busy true does nothing.
     */
    internal fun onBusyStateChanged(isBusy: Boolean) = if (!isBusy) {
        if (trainTouchList.count() == 2 && trainTouchList.lastOrNull()?.type == TrainTouchType.TOOLTIP) {
            val trainingTooltipItem = TrainTouchItem().apply {
                type = TrainTouchType.TOOLTIP
                tooltipText = getString(R.string.training_tip_replay)
            }
            trainTouchList.removeAt(trainTouchList.lastIndex)
            trainTouchList.add(trainingTooltipItem)
        }
        trainTouchList.forEach { if (it.isReplaying) it.isReplaying = false }
        adapter?.resetReplayingId()
        adapter?.update(trainTouchList.map { it.copy() })
    } else Unit

    /**
     * Null messages and ones with an empty pattern are ignored. Example: a first touch turns []
     * into [m1, GREEN_TOOLTIP]; a second, after non-message rows are stripped, gives [m1, m2,
     * TOOLTIP add_more]; a third gives [m1, m2, m3] with no tooltip.
     */
    private fun onTouchMessage(touchMessage: TouchMessage?) = touchMessage?.takeIf { it.content.pattern.isNotEmpty() }?.let { message ->
        trainTouchList.removeAll(::isNotTouchMessage)

        val trainTouchItem = TrainTouchItem().apply {
            testMessage = message
            type = when (message.content.generation) {
                MessageGeneration.SECOND -> TrainTouchType.TOUCH_MESSAGE
                MessageGeneration.THIRD -> TrainTouchType.TOUCH_MESSAGE_V3
            }
        }
        trainTouchList.add(trainTouchItem)

        // The soonest Button Enabled Only After The First Touch
        enableNextLessonButtonLayout(trainTouchList.isNotEmpty())

        // Non-message rows were stripped above, so these counts are numbers of touch messages.
        if (trainTouchList.count() == 1) {
            // Add just After the 1st Touch
            val trainingTooltipItem = TrainTouchItem().apply {
                type = TrainTouchType.GREEN_TOOLTIP
            }

            trainTouchList.add(trainingTooltipItem)
        } else if (trainTouchList.count() == 2) {
            // Add just After the 2nd Touch
            val trainingTooltipItem = TrainTouchItem().apply {
                type = TrainTouchType.TOOLTIP
                tooltipText = getString(R.string.training_tip_add_more)
            }

            trainTouchList.add(trainingTooltipItem)
        }

        adapter?.update(trainTouchList.map { it.copy() })
        // Scrolls to the last row so the newest touch or tooltip is visible.
        adapter?.let { binding.listTouches.scrollToPosition(it.itemCount - 1) }
    } ?: Unit

    /**
     * Waiting true drops a trailing tooltip of either kind and appends a TOUCHING placeholder;
     * waiting false removes every placeholder again.
     */
    internal fun onWaitingStateChanged(isWaiting: Boolean) {
        when (isWaiting) {
            true -> {
                if (trainTouchList.lastOrNull()?.type != TrainTouchType.GREEN_TOOLTIP) {
                    if (trainTouchList.lastOrNull()?.type == TrainTouchType.TOOLTIP) {
                        trainTouchList.removeAt(trainTouchList.lastIndex)
                    }
                } else {
                    // Remove the Green Tooltip
                    trainTouchList.removeAt(trainTouchList.lastIndex)
                }

                // Add Touching
                val hasTouching = trainTouchList.any(::isTouchingItem)
                // No placeholder is added if one already exists or while a replayed touch is still
                // marked.
                val hasReplaying = trainTouchList.any { it.isReplaying }
                if (hasTouching.not() && hasReplaying.not()) {
                    val trainingTouchItem = TrainTouchItem().apply {
                        type = TrainTouchType.TOUCHING
                    }
                    trainTouchList.add(trainingTouchItem)
                }

                adapter?.update(trainTouchList.map { it.copy() })
                adapter?.let { binding.listTouches.scrollToPosition(it.itemCount - 1) }
            }

            false -> {
                trainTouchList.removeAll(::isTouchingItem)
                adapter?.update(trainTouchList.map { it.copy() })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let { adapter = TrainTouchAdapter(it, this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TutorialTouchesBinding.inflate(layoutInflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * Replaying while the green tooltip is still last, which happens only after the first touch,
     * leaves [m1, TOOLTIP]; onBusyStateChanged later swaps that tooltip for the replay tip.
     */
    override fun onReplayTouch(item: TrainTouchItem) {
        // Replace the Green Tooltip just After Replay Touch
        if (trainTouchList.lastOrNull()?.type == TrainTouchType.GREEN_TOOLTIP) {
            val trainingTooltipItem = TrainTouchItem().apply {
                type = TrainTouchType.TOOLTIP
                tooltipText = getString(R.string.training_tip_replayed)
            }
            trainTouchList.removeAt(trainTouchList.lastIndex)
            trainTouchList.add(trainingTooltipItem)
        }

        // Mark the replayed touch by ID
        trainTouchList.forEach {
            // Matches by id rather than by object, since the item comes from the adapter, which
            // holds copies rather than the list's own objects.
            if (it.id == item.id)
                it.isReplaying = true
        }

        adapter?.update(trainTouchList.map { it.copy() })

        item.testMessage?.let {
            // Items without a testMessage are marked as replaying, but nothing is sent.
            viewModel.sendTestMessage(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED and are cancelled together
            // with the view lifecycle.
            whenStarted {
                launch {
                    viewModel.userColorFlow
                        .collectLatest { color ->
                            adapter?.setUserColor(color)
                        }
                }

                launch {
                    viewModel.isBusyFlow
                        .collectLatest { isBusy -> onBusyStateChanged(isBusy) }
                }

                launch {
                    viewModel.isWaitingTouch
                        .collect { isWaiting -> onWaitingStateChanged(isWaiting) }
                }
            }
        }

        viewModel.clear()

        // Bound to viewLifecycleOwner, so onTouchMessage, which reads binding, only fires while
        // the view exists.
        viewModel.lastTouchMessagesLiveData.observe(viewLifecycleOwner, lastTouchMessageObserver)

        binding.run {
            textTitle.text = getString(R.string.training_on_completion_desc)
            nextTutorial.run {
                textNextLesson.text = getString(R.string.congrats_tutorial)
                textNextTutorial.text = getString(R.string.training_completed_on_your_own)
                buttonNextTutorial.setOnClickListener {
                    // Open the tips screen
                    openTipsActivity(this@TutorialV3TrainingCompletedFragment, it)
                }
            }

            // Starts disabled; onTouchMessage enables it on the first accepted touch.
            enableNextLessonButtonLayout(false)
            listTouches.adapter = adapter
        }
    }

    companion object {
        private fun isTouchingItem(it: TrainTouchItem) =
            it.type == TrainTouchType.TOUCHING

        /**
         * Used with removeAll to drop every row whose type is neither message type, i.e. tooltips,
         * green tooltips and placeholders.
         */
        private fun isNotTouchMessage(it: TrainTouchItem) =
            it.type != TrainTouchType.TOUCH_MESSAGE && it.type != TrainTouchType.TOUCH_MESSAGE_V3

        /**
         * Starts the tips activity with the tip_open enter and exit animations.
         */
        private fun openTipsActivity(fragment: TutorialV3TrainingCompletedFragment, view: View) = fragment.startActivity(
            Intent(fragment.requireContext(), TutorialsV3TipsActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                fragment.requireContext(),
                R.anim.tip_open_enter,
                R.anim.tip_open_exit
            ).toBundle()
        )
    }
}
