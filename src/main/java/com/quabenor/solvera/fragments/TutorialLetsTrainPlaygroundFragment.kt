/*
 * Runs a tutorial playground: each touch message arriving from the activity-scoped view model
 * becomes a row in a list, mixed with tooltip and "touching" rows, and tapping a row replays its
 * message. trainTouchList is the only row state. The LiveData observer, the three flow collectors
 * and the replay callback all edit it in place, then hand the adapter a list of copies. Tutorial
 * mode is switched on only between onStart and onStop, and the "all set" button appears once
 * enough steps are done.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.adapters.TrainTouchAdapter
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.viewmodels.TutorialMessageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TutorialLetsTrainPlaygroundFragment : HiltTutorialLetsTrainPlaygroundFragment(), TrainTouchAdapter.ReplayTouchListener {

    /**
     * Scoped to the hosting activity, so this fragment shares its instance with anything else in
     * the same activity.
     */
    private val viewModel: TutorialMessageViewModel by activityViewModels()
    private var adapter: TrainTouchAdapter? = null
    private lateinit var touchListView: RecyclerView
    private lateinit var allSetButton: Button

    /**
     * Holds the rows in display order; at most one non-message row follows the messages, because
     * each handler removes the trailing tooltip or touching row before adding another.
     */
    private val trainTouchList = mutableListOf<TrainTouchAdapter.TrainTouchItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is made once per fragment, not per view, so the same instance is reattached
        // to the new RecyclerView when the view is recreated.
        adapter = TrainTouchAdapter(requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tutorial_lets_train_playground, container, false)
    }

    override fun onReplayTouch(touchItem: TrainTouchAdapter.TrainTouchItem) {
        // The first replay swaps the green hint for the tooltip3 row and reveals the button.
        // Example: [m1, GREEN] becomes [m1, TOOLTIP(tooltip3)].
        if (trainTouchList.lastOrNull()?.type == TrainTouchAdapter.TrainTouchType.GREEN_TOOLTIP) {
            val item = TrainTouchAdapter.TrainTouchItem()
            item.type = TrainTouchAdapter.TrainTouchType.TOOLTIP
            item.tooltipText = resources.getString(R.string.fragment_lets_train_playground_tooltip3)

            trainTouchList.removeAt(trainTouchList.lastIndex)
            trainTouchList.add(item)
            allSetButton.visibility = View.VISIBLE
        }

        // All rows sharing the tapped id are flagged; onBusyStateChanged clears the flags when the
        // view model reports it is no longer busy.
        for (item in trainTouchList) {
            if (item.id == touchItem.id) {
                item.isReplaying = true
            }
        }
        adapter?.update(trainTouchList.map { it.copy() })


        // The view model receives the message only after the list has been updated, so the replay
        // flag shows before any busy change arrives.
        touchItem.testMessage?.let { viewModel.sendTestMessage(it) }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so tutorial mode is off whenever the fragment is not visible.
        viewModel.setTutorialModeEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setTutorialModeEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collectors start at STARTED and are cancelled at STOPPED, then restart on the next
        // start. Their callbacks therefore run only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.userColorFlow.collect {
                        updateUserUi(it)
                    }
                }
                launch {
                    viewModel.isBusyFlow.collect {
                        onBusyStateChanged(it)
                    }
                }
                launch {
                    viewModel.isWaitingTouch.collect {
                        onWaitingStateChanged(it)
                    }
                }
            }
        }
        // This runs during view creation, before the collectors above begin, since the fragment is
        // not yet STARTED.
        viewModel.clear()

        viewModel.lastTouchMessagesLiveData.observe(viewLifecycleOwner, lastTouchMessageObserver)

        touchListView = view.findViewById(R.id.touch_list_view)
        allSetButton = view.findViewById(R.id.button_allset)

        touchListView.adapter = adapter

        allSetButton.setOnClickListener {
            // Navigation runs in the same coroutine after setTutorialDone returns.
            lifecycleScope.launch {
                viewModel.setTutorialDone()
                findNavController()
                    .navigate(TutorialsActivity.Overview)
            }
        }
    }

    private fun onBusyStateChanged(isBusy: Boolean) {
        if (!isBusy) {
            for (item in trainTouchList) {
                if (item.isReplaying) {
                    item.isReplaying = false
                }
            }

            // Size 2 with a trailing TOOLTIP means one message plus the tooltip3 row from a
            // replay. When busy ends it becomes tooltip2, so [m1, tooltip3] turns into [m1,
            // tooltip2].
            if (trainTouchList.size == 2 && trainTouchList.lastOrNull()?.type == TrainTouchAdapter.TrainTouchType.TOOLTIP) {
                val item = TrainTouchAdapter.TrainTouchItem()
                item.type = TrainTouchAdapter.TrainTouchType.TOOLTIP
                item.tooltipText = resources.getString(R.string.fragment_lets_train_playground_tooltip2)

                trainTouchList.removeAt(trainTouchList.lastIndex)
                trainTouchList.add(item)
            }

            adapter?.resetReplayingId()
            adapter?.update(trainTouchList.map { it.copy() })
        }
    }

    private val lastTouchMessageObserver = Observer { touchMessage: TouchMessage? ->
        onTouchMessage(touchMessage)
    }
    private fun onTouchMessage(touchMessage: TouchMessage?) {
        // A null value from the LiveData is ignored and leaves the list unchanged.
        if (touchMessage == null) return

        // Strips every tooltip and touching row, so the new message is appended directly after the
        // previous messages.
        trainTouchList.removeAll { it.type != TrainTouchAdapter.TrainTouchType.TOUCH_MESSAGE }

        val item = TrainTouchAdapter.TrainTouchItem()
        item.type = TrainTouchAdapter.TrainTouchType.TOUCH_MESSAGE
        item.testMessage = touchMessage

        trainTouchList.add(item)

        // if only 1 item in list, add the green tooltip
        if (trainTouchList.size == 1) {
            val greenTooltipItem = TrainTouchAdapter.TrainTouchItem()
            greenTooltipItem.type = TrainTouchAdapter.TrainTouchType.GREEN_TOOLTIP
            trainTouchList.add(greenTooltipItem)
        } else if (trainTouchList.size == 3) {
            val item = TrainTouchAdapter.TrainTouchItem()
            item.type = TrainTouchAdapter.TrainTouchType.TOOLTIP
            item.tooltipText = resources.getString(R.string.fragment_lets_train_playground_tooltip1)
            trainTouchList.add(item)
            allSetButton.visibility = View.VISIBLE
        }

        adapter?.update(trainTouchList.map { it.copy() })
        // Scrolls to the adapter's last row so the newest message or tooltip stays in view.
        adapter?.let { touchListView.scrollToPosition(it.itemCount - 1) }
    }

    private fun onWaitingStateChanged(isWaiting: Boolean) {
        if (isWaiting) {
            // While a touch is awaited, any trailing hint row is replaced by a single TOUCHING
            // row.
            if (trainTouchList.lastOrNull()?.type == TrainTouchAdapter.TrainTouchType.GREEN_TOOLTIP) {
                trainTouchList.removeAt(trainTouchList.lastIndex)
            } else if (trainTouchList.lastOrNull()?.type == TrainTouchAdapter.TrainTouchType.TOOLTIP) {
                trainTouchList.removeAt(trainTouchList.lastIndex)
            }
            val item = TrainTouchAdapter.TrainTouchItem()
            item.type = TrainTouchAdapter.TrainTouchType.TOUCHING
            trainTouchList.add(item)
            adapter?.update(trainTouchList.map { it.copy() })
            adapter?.let { touchListView.scrollToPosition(it.itemCount - 1) }
        } else { // Ensure TouchingTooltip is removed
           // Only a trailing TOUCHING row is removed; a message that arrived meanwhile was already
           // appended after it was stripped in onTouchMessage.
           if (trainTouchList.lastOrNull()?.type == TrainTouchAdapter.TrainTouchType.TOUCHING) {
              trainTouchList.removeAt(trainTouchList.lastIndex)
           }
            adapter?.update(trainTouchList.map { it.copy() })
        }
    }

    private fun updateUserUi(userColor: Int) {
        // Delegates to the adapter, which applies the colour to the rows it draws.
        adapter?.setUserColor(userColor)
    }

}
