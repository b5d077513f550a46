/*
 * Shows the failure text passed in the error navigation argument, and its only button leaves the
 * update graph through leaveDfu.
 */
package com.quabenor.solvera.heartcommon.ui.dfu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.databinding.DfuErrorBinding

/**
 * The heart device's update failed; shows the library's message and leaves the update screens.
 */
class DfuErrorFragment : Fragment() {

  private val binding get() = _binding!!

  private var _binding: DfuErrorBinding? = null

  /**
   * Read lazily from the fragment's arguments. The progress screen passes the library's message,
   * or an empty string when that message is null.
   */
  private val args: DfuErrorFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = DfuErrorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.textDfuErrorDescription.text = args.error
    // Uses the same exit as the completed screen, so success and failure both leave the whole
    // update graph.
    binding.btnHeartError.setOnClickListener { leaveDfu(this) }
  }
}
