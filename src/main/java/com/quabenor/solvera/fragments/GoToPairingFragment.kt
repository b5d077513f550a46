/*
 * Shows a single card whose main button asks the activity-scoped ConnectInfoViewModel to move on
 * to pairing. The view binding exists only between onCreateView and onDestroyView, and the click
 * listener is attached in onViewCreated once that binding is set.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.viewmodels.ConnectInfoViewModel
import app.ui.binding.MainCardBinding

class GoToPairingFragment : HiltConnectInfoFragment() {

    private val viewModel: ConnectInfoViewModel by activityViewModels()

    private var _binding: MainCardBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainCardBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonMain.setOnClickListener(::onButtonMainClicked)
    }

    private fun onButtonMainClicked(view: View) {
        viewModel.onGoToPairing()
    }

    companion object {
        val TAG = GoToPairingFragment::class.java.simpleName
    }
}
