/*
 * Runs the hands-on wake-up step: the module view is found and switched off, then, while the
 * fragment is started, tutorial mode is on in the view model and each colour from bleDoubleTapFlow
 * is shown on the module before navigating to WakeUpCompleted. The help icon opens a
 * HelpLinkFragment as a child dialog.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.components.BondModuleV4
import com.quabenor.solvera.viewmodels.TutorialWakeUpStartViewModel
import kotlinx.coroutines.launch

/**
 * Wake-up tutorial step where the user double-taps the bracelet. A double tap lights the module in
 * the user's colour and completes the step.
 */
class TutorialWakeUpTryFragment : TutorialWakeUpTryFragmentBase(R.layout.fragment_tutorial_wake_up_try) {

    /**
     * Created on first access through the Hilt-aware factory from the base class, and scoped to
     * this fragment.
     */
    private val viewModel: TutorialWakeUpStartViewModel by viewModels()

    private lateinit var bondModule: BondModuleV4

    /**
     * Tutorial mode is on only while this step is visible.
     */
    override fun onStart() {
        super.onStart()
        viewModel.setTutorialModeEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setTutorialModeEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before collection is launched below, so onDoubleTap never sees an uninitialised
        // lateinit.
        bondModule = view.findViewById(R.id.bondLight)
        view.findViewById<ImageView>(R.id.help_button).setOnClickListener {
            showHelpDialog(this, it)
        }
        // The light stays off until the first double tap.
        bondModule.turnLightOff()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops at onStop and restarts at onStart, matching the window in which
            // tutorial mode is enabled; the view lifecycle scope cancels it when the view is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bleDoubleTapFlow.collect { color ->
                    onDoubleTap(color)
                }
            }
        }
    }

    private fun onDoubleTap(color: Int) {
        bondModule.setColor(color)
        bondModule.turnLightOn()
        findNavController().navigate(TutorialsActivity.WakeUpCompleted)
    }

    companion object {
        @JvmStatic
        fun showHelpDialog(fragment: TutorialWakeUpTryFragment, view: View) {
            val helpLinkFragment = HelpLinkFragment()
            helpLinkFragment.show(fragment.childFragmentManager, helpLinkFragment.tag)
        }
    }
}
