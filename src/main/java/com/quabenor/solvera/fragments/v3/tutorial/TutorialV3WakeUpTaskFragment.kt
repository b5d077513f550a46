/*
 * Runs the wake-up task screen: while started, it enables no-action mode and collects double-tap
 * events from the view model. Each event restarts a one-second main-thread timer. Only when that
 * timer fires does the screen turn the mode off and navigate to the send-touch intro. Stopping the
 * screen turns the mode off and drops any pending timer.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.ui.binding.WakeItUpBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.viewmodels.TutorialV3WakeUpTaskViewModel
import kotlinx.coroutines.launch

class TutorialV3WakeUpTaskFragment : TutorialV3WakeUpTaskFragmentBase() {

    private var _binding: WakeItUpBinding? = null
    private val binding get() = _binding!!

    internal val viewModel: TutorialV3WakeUpTaskViewModel by viewModels()

    /**
     * Posts to the main looper, so the delayed navigation runs on the UI thread; its queue is
     * cleared in onDoubleTap and onStop.
     */
    private var handler = Handler(Looper.getMainLooper())

    private fun onDoubleTapNavigate() {
        // Turns the mode off before leaving, without waiting for onStop to do it.
        viewModel.sendChangeModeMessage(isNoActionMode = false, vibrate = false, singleBreathe = true)
        safeNavigate(R.id.action_tutorialV3WakeUpTaskFragment_to_tutorialV3SendTouchIntroFragment)
    }

    internal fun onDoubleTap() {
        // Restart the delay on every double tap; navigate one second after the last one
        handler.removeCallbacksAndMessages(null)
        // Taps at 0 ms and 600 ms lead to navigation at 1600 ms, not 1000 ms.
        handler.postDelayed({ onDoubleTapNavigate() }, 1_000L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WakeItUpBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.sendChangeModeMessage(isNoActionMode = true, vibrate = false, singleBreathe = true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.sendChangeModeMessage(isNoActionMode = false, vibrate = false, singleBreathe = true)
        // Drops any pending navigation, so a tap just before stopping cannot navigate later.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collector suspends while the view lifecycle is below STARTED and is cancelled
            // together with the view lifecycle scope.
            whenStarted {
                launch { viewModel.doubleTapEventFlow.collect { onDoubleTap() } }
            }
        }
    }
}
