/*
 * Lets the user pick one heartbeat from a list and return it to the screen that opened this one.
 * The view model's heartbeat list feeds the adapter, and the adapter reports selections back to
 * the view model. The view model's UI state enables the send button only while a heartbeat is
 * selected. On send, the chosen heartbeat's local id is handed to the previous back stack entry
 * before popping.
 */
package com.quabenor.heart.ui.request.choose

import androidx.navigation.fragment.findNavController
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.ui.request.choose.adapters.ChooseHeartbeatAdapter
import com.quabenor.heart.ui.request.choose.adapters.ChooseHeartbeatAdapter.OnHeartbeatSelectedListener
import com.quabenor.heart.ui.request.choose.viewmodels.ChooseHeartbeatViewModel
import app.ui.binding.HeartbeatListBinding
import kotlinx.coroutines.launch

class ChooseHeartbeatFragment : ChooseHeartbeatFragmentBase(), OnHeartbeatSelectedListener {

    companion object {
        /**
         * Key under which the previous destination finds the chosen heartbeat's localId in its
         * savedStateHandle.
         */
        const val CHOSEN_HEARTBEAT_LOCAL_ID = "ChosenHeartbeatLocalId"
    }

    private val viewModel: ChooseHeartbeatViewModel by viewModels()

    private var _binding: HeartbeatListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    lateinit var heartbeatListAdapter: ChooseHeartbeatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onCreateView, so one adapter serves every view this
        // fragment creates; the fragment receives its selection callbacks.
        heartbeatListAdapter = ChooseHeartbeatAdapter(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = HeartbeatListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs both collectors in a scope tied to this fragment's lifecycle
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.heartbeats.collect { heartbeats ->
                        heartbeatListAdapter.updateHeartbeatList(heartbeats)
                    }
                }
                launch {
                    // A null selection disables the button and any selected item enables it, so a
                    // click normally has a heartbeat to send.
                    viewModel.uiState.collect { uiState ->
                        binding.sendButton.isEnabled = uiState.selectedHeartbeat != null
                    }
                }
            }
        }

        binding.heartbeatList.adapter = heartbeatListAdapter
        binding.sendButton.setOnClickListener { onSendButtonClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any use of binding throws, because its getter applies !! to the null field.
        _binding = null
    }

    override fun onHeartbeatItemSelected(item: HeartbeatItem?) {
        viewModel.selectHeartbeat(item)
    }

    private fun onSendButtonClick(v: View) {
        // If nothing is selected at click time, the method returns without storing or navigating.
        val heartbeatSelected = viewModel.uiState.value.selectedHeartbeat
                ?: return
        findNavController().let {
            // Store the chosen heartbeat's local id in the back stack entry's saved state, then navigate back
            it.previousBackStackEntry?.savedStateHandle?.set(
                    CHOSEN_HEARTBEAT_LOCAL_ID, heartbeatSelected.localId)
            it.popBackStack()
        }
    }
}
