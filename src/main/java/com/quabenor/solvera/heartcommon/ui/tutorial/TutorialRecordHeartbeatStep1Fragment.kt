/*
 * Shows the first screen of the record-heartbeat tutorial: a single button moves to step 2 through
 * the generated navigation action, and a close menu from a shared extension is installed. The view
 * binding is inflated in onCreateView and dropped in onDestroyView, and the click listener is
 * attached in onViewCreated, in between.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.RecordHeartbeatStep1Binding
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph

class TutorialRecordHeartbeatStep1Fragment : Fragment() {

    /**
     * Non-null only while the view exists; binding asserts on it, so it must not be read after
     * onDestroyView.
     */
    private var _binding: RecordHeartbeatStep1Binding? = null
    private val binding get() = _binding!!

    private fun openRecordHeartbeatStep2() = findNavController().navigate(
        TutorialRecordHeartbeatStep1FragmentDirections.actionTutorialRecordHeartbeatStep1FragmentToTutorialRecordHeartbeatStep2Fragment()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecordHeartbeatStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after super.onViewCreated, once the view lifecycle exists.
        addCloseMenuToCloseNestedGraph()

        // Each tap navigates to step 2 of the record-heartbeat tutorial.
        binding.recordHeartbeatStep1Button.setOnClickListener {
            openRecordHeartbeatStep2()
        }
    }
}
