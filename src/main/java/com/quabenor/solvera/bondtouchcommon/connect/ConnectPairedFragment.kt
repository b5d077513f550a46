/*
 * Inflates the paired screen and forwards the continue button to the activity-scoped
 * ConnectViewModel. It reads no state from the model.
 */
package com.quabenor.solvera.bondtouchcommon.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.connect.FragmentConnectPairedBinding
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel

/**
 * The last step of the wizard: the bracelet is paired; continuing ends the connect flow.
 */
class ConnectPairedFragment : ConnectPairedFragmentBase() {

    private var _binding: FragmentConnectPairedBinding? = null
    /**
     * The !! getter is valid only from onCreateView until onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The model is shared with the other connect fragments of the activity, so this step acts on
     * the same wizard state.
     */
    private val viewModel: ConnectViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConnectPairedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonContinue.setOnClickListener { viewModel.onPairedDoneButton() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // views.
        _binding = null
    }
}
