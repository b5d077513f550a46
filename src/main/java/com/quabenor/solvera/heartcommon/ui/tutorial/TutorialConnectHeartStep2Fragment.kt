/*
 * Second screen of the connect-heart lesson. The scan for the paired heart is started in onStart
 * and stopped in onStop. While the view is STARTED, the fragment collects awakeState and opens
 * step 3 on a true value. Both the scan and the collection pause while the screen is hidden and
 * resume when it returns.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.TutorialConnectHeartStep2Binding
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph
import com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialConnectHeartStep2ViewModel
import kotlinx.coroutines.launch

/**
 * Waits while the user shakes the paired heart awake; once it connects the lesson moves on.
 */
class TutorialConnectHeartStep2Fragment : TutorialConnectHeartStep2FragmentBase() {

    private var _binding: TutorialConnectHeartStep2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so a new visit to step 2 after this fragment is destroyed gets a
     * new view model.
     */
    private val viewModel: TutorialConnectHeartStep2ViewModel by viewModels()

    private fun openNextStep() = findNavController().navigate(
        TutorialConnectHeartStep2FragmentDirections.actionTutorialConnectHeartStep2FragmentToTutorialConnectHeartStep3Fragment()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TutorialConnectHeartStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Started on every onStart and matched by a stop in onStop, so the scan is asked to stop
        // whenever the screen is hidden.
        viewModel.scanForPairedDevice()
    }

    override fun onStop() {
        viewModel.stopScanForPairedDevice()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenuToCloseNestedGraph()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true value moves on; false keeps the screen waiting.
                viewModel.awakeState.collect { awake ->
                    if (awake) openNextStep()
                }
            }
        }
    }
}
