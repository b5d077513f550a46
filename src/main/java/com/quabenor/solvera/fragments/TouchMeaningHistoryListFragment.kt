/*
 * Shows a list of history messages, lets the user pick one, and moves on to a meaning-selection
 * screen with the picked message's id and received flag. The fragment makes one adapter and
 * registers itself as its listener. Taps go to the view model, whose UI state then enables the
 * continue button and passes colors to the adapter. Both view model flows are collected only while
 * the view is started, and the binding exists only from onCreateView to onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.adapters.TouchMeaningHistoryListAdapter
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.models.HistoryMessage
import com.quabenor.solvera.viewmodels.TouchMeaningHistoryListViewModel
import app.ui.binding.TouchHistoryBinding2
import kotlinx.coroutines.launch

class TouchMeaningHistoryListFragment : InjectableTouchMeaningHistoryListFragment(), TouchMeaningHistoryListAdapter.HistoryListener {

    companion object {
        val TAG = "TouchMeaningHistoryListFragment"
    }

    private var _binding: TouchHistoryBinding2? = null

    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<TouchMeaningHistoryListViewModel>()

    private lateinit var historyListAdapter: TouchMeaningHistoryListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onCreateView, so one adapter instance is reused when the
        // view is recreated.
        historyListAdapter = TouchMeaningHistoryListAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TouchHistoryBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view falls below STARTED and relaunched when
            // it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.historyMessages.collect(::onHistoryMessages)
                }
                launch {
                    viewModel.uiState.collect { state ->
                        binding.continueButton.isEnabled = state.selectHistoryMessage != null
                        historyListAdapter.setUserColor(state.userColor)
                        historyListAdapter.setPartnerColor(state.partnerColor)
                    }
                }
            }
        }
        with(binding) {
            touchHistoryList.adapter = historyListAdapter
            continueButton.setOnClickListener {
                navigateToSelectMeaning()
            }
        }
    }

    override fun onHistoryItemSelected(message: HistoryMessage) {
        viewModel.selectHistoryMessage(message)
    }

    private fun navigateToSelectMeaning() {
        // Reads the selection at click time, so a click with no selection does nothing.
        viewModel.uiState.value.selectHistoryMessage?.let {
            safeNavigate(HistoryListDirections.historyListToSelect(it.id, "", it.isReceived))
        }
    }

    private fun onHistoryMessages(historyMessages: List<HistoryMessage>) {
        historyListAdapter.updateHistoryMessages(historyMessages)
    }
}
