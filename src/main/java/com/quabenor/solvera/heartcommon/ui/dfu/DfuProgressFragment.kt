/*
 * Shows firmware update progress from DfuViewModel and navigates away when the update ends.
 * onCreate blocks Back, and onStart and onStop keep the screen on only while it is visible.
 * onViewCreated collects dfuState while STARTED and hands each state to onDfuState. That method
 * sets the bar, or goes to the completed or the error screen.
 */
package com.quabenor.solvera.heartcommon.ui.dfu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.DfuProgressBinding
import com.quabenor.solvera.heartble.bluetooth.dfu.DfuState
import com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuViewModel
import kotlinx.coroutines.launch

/**
 * Shows the heart device's firmware update while it runs (DfuViewModel, the progress view model of
 * the component), then moves on to the completed or the error screen.
 */
class DfuProgressFragment : BaseDfuProgressFragment() {

  private val binding get() = _binding!!

  private var _binding: DfuProgressBinding? = null

  private val viewModel: DfuViewModel by viewModels()

  /**
   * The back callback is registered here rather than per view, so it lasts the fragment's whole
   * life and is removed when the fragment is destroyed.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The update can't be left half way.
    requireActivity().onBackPressedDispatcher.addCallback(this) {}
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = DfuProgressBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // The flag is added on start and cleared on stop, so the screen stays on only while the update
    // screen is visible.
    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun onStop() {
    super.onStop()
    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Uploading progress is drawn against 100; for example, progress 42 fills 42 of 100.
    binding.dfuProgressBar.max = 100

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.dfuState.collect { onDfuState(it) }
      }
    }
  }

  /**
   * An Error with a null message still navigates, with an empty string as its text.
   */
  private fun onDfuState(state: DfuState) {
    when (state) {
      is DfuState.Uploading -> {
        binding.dfuProgressBar.isIndeterminate = false
        binding.dfuProgressBar.progress = state.progress
      }
      DfuState.Completed -> findNavController().navigate(DfuFragmentDirections.toDfuCompletedFragment())
      is DfuState.Error -> findNavController().navigate(DfuFragmentDirections.toDfuErrorFragment(state.message ?: ""))
      // Aborted carries no message, so its toString() is shown as the error text.
      DfuState.Aborted -> findNavController().navigate(DfuFragmentDirections.toDfuErrorFragment(state.toString()))
      // Until the first Uploading arrives, the bar spins as indeterminate; Uploading switches it
      // back to determinate.
      DfuState.Idle, DfuState.Starting, DfuState.InitializingDfu -> binding.dfuProgressBar.isIndeterminate = true
    }
  }
}
