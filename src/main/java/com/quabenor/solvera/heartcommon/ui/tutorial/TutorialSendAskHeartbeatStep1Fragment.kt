/*
 * Shows the first screen of the send/ask heartbeat tutorial through a view binding. When its
 * button is tapped, it moves on to the second step. The binding exists only from onCreateView to
 * onDestroyView. onViewCreated adds the close menu for the nested graph and wires the button.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.SendAskHeartbeatStep1Binding
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph

class TutorialSendAskHeartbeatStep1Fragment : Fragment() {
    private var _binding: SendAskHeartbeatStep1Binding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SendAskHeartbeatStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding here releases the destroyed view hierarchy. Any later access
        // through binding throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenuToCloseNestedGraph()
        binding.sendAskHeartbeatStep1Button.setOnClickListener {
            // The action carries no arguments, so the next step starts with none.
            val action = TutorialSendAskHeartbeatStep1FragmentDirections.actionTutorialSendAskHeartbeatStep1FragmentToTutorialSendAskHeartbeatStep2Fragment()
            findNavController().navigate(action)
        }


    }

}
