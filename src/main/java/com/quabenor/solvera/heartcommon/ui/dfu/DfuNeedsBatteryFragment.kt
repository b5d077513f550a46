package com.quabenor.solvera.heartcommon.ui.dfu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.DfuNeedsBatteryBinding

/**
 * The heart device needs an update but its battery is too low for it; the button leaves the
 * screen, the device is to be charged first.
 */
class DfuNeedsBatteryFragment : Fragment() {

  private val binding get() = _binding!!

  private var _binding: DfuNeedsBatteryBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = DfuNeedsBatteryBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.btnHeartNeedsBattery.setOnClickListener { findNavController().navigateUp() }
  }
}
