/*
 * Drives the tutorial step in which the user tries sending a touch, by mirroring view-model touch
 * state on the on-screen light. While the view is at least STARTED, two view-model flows are
 * collected: isTouchingFlow feeds onTouching, and waitingTouchFlow feeds onDoubleTap. onTouching
 * records in hasTouched that a touch happened. onDoubleTap reads hasTouched once waiting ends and
 * navigates to the completed step. onStart and onStop switch tutorial mode on and off around that
 * window.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.components.BondModuleV4
import com.quabenor.solvera.viewmodels.TutorialSendTouchTryViewModel
import kotlinx.coroutines.launch

class TutorialSendTouchTryFragment : TutorialSendTouchTryBaseFragment() {

    private val viewModel:TutorialSendTouchTryViewModel by viewModels()

    private lateinit var bondModule: BondModuleV4
    private lateinit var helpButton:ImageView



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tutorial_send_touch_try, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so only a touch made after the fragment is shown again can
        // complete the step.
        viewModel.hasTouched = false
        viewModel.setTutorialModeEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setTutorialModeEnabled(false)
    }



    /**
     * Example: waiting true, touching true, touching false, waiting false navigates, because
     * onTouching set hasTouched first; waiting true then false with no touch only turns the light
     * off.
     */
    internal fun onDoubleTap(waitingTouch:Boolean) {
        if(waitingTouch) {
            bondModule.setColor(viewModel.getUserColor())
            bondModule.showLightBlinking()
            bondModule.turnLightOn()
        } else {
            bondModule.turnLightOff()
            /**
             * Once the user has touched at least once, the tutorial step is completed
             */
            if (viewModel.hasTouched) {
                findNavController().navigate(TutorialsActivity.SendTouchCompleted)
            }
        }
    }

    internal fun onTouching(touching:Boolean) {
        // Blinking stops on both branches, so a touch replaces the waiting indicator.
        bondModule.stopLightBlinking()
        if (touching) {
            viewModel.hasTouched = true
            bondModule.setColor(viewModel.getUserColor())
            bondModule.turnLightOn()
        } else {
            bondModule.turnLightOff(animate = true)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bondModule = view.findViewById(R.id.bondLight)
        helpButton = view.findViewById(R.id.help_button)

        viewLifecycleOwner.lifecycleScope.launch{
            // The collectors are cancelled on stop and relaunched on start, matching the
            // tutorial-mode window set in onStart and onStop.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Connection state values are collected but not used here
                    viewModel.connectionStateFlow.collect {
                    }
                }
                launch {
                    viewModel.isTouchingFlow.collect {
                        onTouching(it)
                    }
                }

                launch {
                    viewModel.waitingTouchFlow.collect {
                        onDoubleTap(it)
                    }
                }
            }
        }


        // The light starts off until a flow emits a value.
        bondModule.turnLightOff()

        helpButton.setOnClickListener {
            // Each click creates a new LinkFragment and shows it as a dialog.
            val linkFragment = LinkFragment()
            linkFragment.show(childFragmentManager, linkFragment.tag)
        }
    }

}
