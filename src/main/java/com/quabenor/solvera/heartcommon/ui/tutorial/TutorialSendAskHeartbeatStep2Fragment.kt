/*
 * Shows the final screen of the send/ask heartbeat tutorial through a view binding, and its
 * primary button returns to the tutorial overview. The binding is held only between onCreateView
 * and onDestroyView. onViewCreated adds the close menu and the click handler.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.SendAskHeartbeatStep2Binding
import res.R
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph

class TutorialSendAskHeartbeatStep2Fragment : Fragment() {
    private var _binding: SendAskHeartbeatStep2Binding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SendAskHeartbeatStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed views. Any later access through binding
        // throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenuToCloseNestedGraph()
        binding.sendAskHeartbeatStep2PrimaryButton.setOnClickListener {
            // Because inclusive is false, the overview stays on the stack and becomes the visible
            // destination. Unlike the last record-heartbeat step, nothing is written to the
            // overview's saved state, so no follow-on tutorial is requested.
            findNavController().popBackStack(R.id.tutorialOverviewFragment, false)
        }
    }

    companion object {

        const val HEARTBEAT_TO_SHARE = "Tum dum Tum dum"
    }
}
