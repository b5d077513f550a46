/*
 * Shows the sleep screen, reached when the wear-ready screen sees the connection drop, and offers
 * a retry. Tapping retry marks the previous entry's result as RETRYING and then follows the global
 * wake-up action with its retry flag set.
 */
package com.quabenor.solvera.heartcommon.ui.wear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.WearSleepBinding
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph

class WearSleepFragment : Fragment() {

    private var _binding: WearSleepBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WearSleepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenuToCloseNestedGraph()
        // RETRYING goes to the wear screen's entry, beneath this one, where WEARING_RESULT is kept.
        binding.btnHeartTryAgain.setOnClickListener {
            // When there is no previous entry, the safe calls skip the write, but the navigation
            // below still runs.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                WearReadyFragment.WEARING_RESULT,
                WearReadyFragment.WearResult.RETRYING
            )
            // The result is written before navigating, and true is passed as retryAfterDfu.
            findNavController().navigate(
                WearSleepDirections.actionGlobalWakeUp(true)
            )
        }
    }
}
