/*
 * Shows a tutorial screen with a help button and moves to the SelectPartnerCompleted destination
 * once the view model reports a menu selection other than FIRST. The tutorial menu is enabled from
 * onStart to onStop, and the selection flow is collected only while the view is started.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.viewmodels.TutorialSelectPartnerTryViewModel
import app.ui.binding.BondImageHelpBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TutorialSelectPartnerTryFragment: HiltTutorialSelectPartnerTryFragment(R.layout.bond_image_help) {

    private val viewModel: TutorialSelectPartnerTryViewModel by viewModels()

    private var _binding: BondImageHelpBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BondImageHelpBinding.bind(view)
        binding.imageHelpButton.setOnClickListener {
            val helpLinkFragment = HelpLinkFragment()
            helpLinkFragment.show(childFragmentManager, helpLinkFragment.tag)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start,
            // so no navigation runs while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.onMenuIndexSelectedFlow.collectLatest {
                        onMenuIndexSelected(it.index)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept alive.
        _binding = null
    }

    private fun onMenuIndexSelected(index: ThresholdLevel) {
        when (index) {
            // FIRST leaves the screen in place; every other level navigates.
            ThresholdLevel.FIRST -> return
            else -> findNavController().navigate(TutorialsActivity.SelectPartnerCompleted)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.setTutorialMenuEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setTutorialMenuEnabled(false)
    }
}
