/*
 * Shows the confirmation screen after a heartbeat is shared. On view creation it writes
 * SHARE_SUCCESS = true into the previous back stack entry's SavedStateHandle, so the screen below
 * can read the result once it is back on top. Done pops only this screen.
 */
package com.quabenor.heart.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding.HeartSentBinding

class ShareHeartbeatSentFragment : BaseShareHeartbeatSentFragment() {
    private var _binding: HeartSentBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * Key shared with the screen that reads the result from its own SavedStateHandle.
         */
        const val SHARE_SUCCESS = "SHARE_SUCCESS"
    }

    private fun onDoneClicked() {
        // Pops only this destination, returning to the entry that now holds the success flag.
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartSentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the success flag in the previous screen's back stack entry. It is written again each
        // time the view is recreated.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(SHARE_SUCCESS, true)
        // The flag is already set before this point, so leaving by the system back button still
        // reports success.
        binding.btnHeartDone.setOnClickListener {
            onDoneClicked()
        }
    }
}
