/*
 * Shows the wear-ready screen, uploads the pattern from its navigation arguments when the button
 * is tapped, and reports the outcome in its back-stack entry's saved state under WEARING_RESULT.
 * When the view is created it first records NOT_WEARING. It then collects the view model's wear
 * state whenever the view is at least STARTED. A finished upload overwrites the result with
 * WEARING and pops back. A dropped connection moves to the sleep screen instead, and that screen's
 * retry button writes RETRYING into this same entry.
 */
package com.quabenor.solvera.heartcommon.ui.wear

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph
import com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearReadyViewModel
import com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearState
import app.databinding.WearReadyBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class WearReadyFragment : WearReadyFragmentBase() {

    private var _binding: WearReadyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val args: WearReadyFragmentArgs by navArgs()
    internal val viewModel: WearReadyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WearReadyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy while it
        // sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenuToCloseNestedGraph()

        // Reported result stays NOT_WEARING unless the pattern upload succeeds
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            WEARING_RESULT,
            WearResult.NOT_WEARING
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED, and a new collection
            // starts each time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.wearState.collect(WearStateEmitter(this@WearReadyFragment))
            }
        }

        // Converts the IntArray argument to a List for the view model; each tap starts a new
        // upload call.
        binding.btnWearHeartbeat.setOnClickListener { viewModel.uploadPattern(args.pattern.asList()) }
    }

    /**
     * Maps each wear state to navigation. uploaded is checked first, so an uploaded state
     * navigates up even when connected is false. Any other combination, including nulls, does
     * nothing.
     */
    private class WearStateEmitter(private val fragment: WearReadyFragment) :
        FlowCollector<WearState> {
        override suspend fun emit(value: WearState) {
            if (value.uploaded == true) {
                // Overwrites the NOT_WEARING set in onViewCreated; it must run before navigateUp,
                // because after that currentBackStackEntry is no longer this screen.
                fragment.findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    WEARING_RESULT,
                    WearResult.WEARING
                )
                fragment.findNavController().navigateUp()
            } else if (value.connected == false) {
                fragment.findNavController().navigate(
                    WearReadyDirections.toWearSleepFragment()
                )
            }
        }
    }

    /**
     * Parcelable so it can be stored in a SavedStateHandle; in this code RETRYING is written only
     * by the sleep screen.
     */
    @Parcelize
    enum class WearResult : Parcelable {
        NOT_WEARING,
        WEARING,
        RETRYING
    }

    companion object {
        /**
         * Key shared by both wear fragments to read and write the same saved-state slot.
         */
        const val WEARING_RESULT = "WEARING_RESULT"
    }
}
