/*
 * Shows a screen whose action button moves the tutorial on to the wake-up task. While the screen
 * is started, it turns the bottom indicator green and asks the BLE view model for no-action mode.
 * When the screen stops, it clears the color and turns no-action mode off, so the onStart and
 * onStop calls must stay paired.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.LottieAnimationBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.viewmodels.BleControlViewModel

class TutorialV3WakeUpStartFragment : TutorialV3WakeUpStartFragmentBase() {

    private var _binding: LottieAnimationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: BleControlViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LottieAnimationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive while the fragment instance
        // survives, for example on the back stack.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.activateTutorialBottomIndicator(Color.GREEN)
        viewModel.sendChangeModeMessage(isNoActionMode = true, vibrate = false, singleBreathe = true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.disableColor()
        // Mirrors the onStart call with isNoActionMode false, so the mode does not stay on after
        // leaving this screen.
        viewModel.sendChangeModeMessage(isNoActionMode = false, vibrate = false, singleBreathe = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            safeNavigate(R.id.action_tutorialV3WakeUpStartFragment_to_tutorialV3WakeUpTaskFragment)
        }
    }
}
