/*
 * Shows a failed recording and offers three ways out. Record again navigates up to retry. The help
 * link opens the help-center URL, read from string resources, through an ACTION_VIEW intent. The
 * close action passed to addCloseMenu first asks for confirmation and then pops the whole
 * navigation graph that contains this screen. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.quabenor.solvera.heartcommon.ui.recording

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.RecordingErrorBinding
import com.quabenor.solvera.R.string as HeartStringResources
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu

class RecordingErrorFragment : Fragment() {
  /**
   * Throws if it is used before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!

  private var _binding: RecordingErrorBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = RecordingErrorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    addCloseMenu(onClose = {
      AlertDialog.Builder(requireActivity()).apply {
        setTitle(HeartStringResources.dialog_close_recording_heartbeat_title)
        setMessage(HeartStringResources.dialog_close_recording_heartbeat_description)
        setPositiveButton(HeartStringResources.yes) { _, _ ->
          // leave the whole graph that contains the current destination
          findNavController().run {
            // With inclusive set to true, the parent graph is popped as well as its destinations.
            // If there is no current destination or it has no parent graph, nothing is popped.
            currentDestination?.parent?.let { popBackStack(it.id, true) }
          }
        }
        setNegativeButton(HeartStringResources.no, null)
      }.createWithZoomAnimation().show()
    })

    binding.btnRecordAgain.setOnClickListener {
      // Returns to the previous destination so that the user can record again.
      findNavController().navigateUp()
    }

    binding.getHelp.setOnClickListener {
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse(getString(HeartStringResources.url_heart_help_center))
        )
      )
    }
  }


}
