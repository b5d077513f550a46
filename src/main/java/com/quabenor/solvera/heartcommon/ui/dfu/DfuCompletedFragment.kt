package com.quabenor.solvera.heartcommon.ui.dfu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.databinding.DfuCompletedBinding

/**
 * The heart device runs its new firmware; the button leaves the update screens.
 */
class DfuCompletedFragment : BaseDfuCompletedFragment() {

  private val binding get() = _binding!!

  private var _binding: DfuCompletedBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = DfuCompletedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.btnHeartDfuCompleted.setOnClickListener { leaveDfu(this) }
  }
}

/**
 * Leaves the graph that holds the update screens, back to where the update was started.
 */
internal fun leaveDfu(fragment: androidx.fragment.app.Fragment) {
  fragment.findNavController().run {
    currentDestination?.parent?.let { popBackStack(it.id, true) } ?: navigateUp()
  }
}
