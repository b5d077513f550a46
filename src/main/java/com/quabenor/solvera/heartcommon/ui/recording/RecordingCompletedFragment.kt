/*
 * Shows a finished heartbeat recording and hands it back to the screen that opened it. Pressing
 * Continue copies the heartbeat navigation argument into a mutable list, stores it in the previous
 * back stack entry's SavedStateHandle under PATTERN, and then navigates up, so the caller reads it
 * from its own saved state. Pressing back asks for confirmation and only navigates up, without
 * storing any result.
 */
package com.quabenor.solvera.heartcommon.ui.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.RecordingCompletedBinding
import com.quabenor.solvera.R.string as HeartStringResources
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation

class RecordingCompletedFragment : Fragment() {
  /**
   * Throws if it is read before onCreateView or after onDestroyView, because _binding is null
   * outside that window.
   */
  private val binding
    get() = _binding!!

  private var _binding: RecordingCompletedBinding? = null

  private val args: RecordingCompletedFragmentArgs by navArgs()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Because this fragment is passed as the lifecycle owner, the callback is removed when the
    // fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      // create title, description and buttons for the dialog
      AlertDialog.Builder(requireActivity()).apply {
        setTitle(HeartStringResources.dialog_close_recording_heartbeat_title)
        setMessage(HeartStringResources.dialog_close_recording_heartbeat_description)
        setPositiveButton(HeartStringResources.yes) { _, _ ->
          findNavController().navigateUp()
        }
        // A null listener only dismisses the dialog, which leaves the user on this screen.
        setNegativeButton(HeartStringResources.no, null)
      }.createWithZoomAnimation().show()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = RecordingCompletedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Cleared so the fragment does not keep the destroyed view's binding.
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.btnContinue.setOnClickListener {
      // set the result of this fragment in the previous back stack entry's saved state and navigate back
      val navController = findNavController()
      val pattern = args.heartbeat.toMutableList()
      // If there is no previous entry, the result is dropped and only the navigation up happens.
      navController.previousBackStackEntry?.savedStateHandle?.set(PATTERN, pattern)

      navController.navigateUp()
    }
  }

  companion object {
    /**
     * Key under which the caller's SavedStateHandle receives the heartbeat list.
     */
    const val PATTERN = "pattern"
  }
}
