/*
 * Shows one of four heartbeat-count tutorial pages in a single fragment, choosing the page from
 * the required `step` navigation argument. Each page sets the progress bar, image, title,
 * description and button in one `when` branch. On the first three pages the button navigates
 * through the `to_next_step` action, carrying the following step. On the last page the button pops
 * the enclosing nested graph instead. The view binding exists only while the view does: it is set
 * in `onCreateView` and cleared in `onDestroyView`.
 */
package com.quabenor.solvera.heartcommon.ui.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getDrawable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph
import app.databinding.HeartbeatCountTutorialBinding
import heartcommon.R

class HeartbeatCountTutorialFragment : BaseHeartbeatCountTutorialFragment() {
  /**
   * Read lazily from the fragment arguments through
   * `HeartbeatCountTutorialFragmentArgs.fromBundle`, which throws if `step` is missing or null.
   */
  private val args by navArgs<HeartbeatCountTutorialFragmentArgs>()

  /**
   * Backing field for `binding`, nullable so the fragment holds no views once its view is
   * destroyed.
   */
  private var _binding: HeartbeatCountTutorialBinding? = null

  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = HeartbeatCountTutorialBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Cleared before `super` so no later callback sees a stale binding.
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    addCloseMenuToCloseNestedGraph()
    // Every branch follows the same pattern, and the progress value equals the step number. For
    // example, STEP3 sets progress to 3 and sends STEP4 to the next page.
    when (args.step) {
      TutorialStep.STEP1 -> {
        binding.run {
          progressBar.progress = 1
          heartbeatCountStepImage.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_heartbeat_count_step1))
          heartbeatCountStepTitle.text = getString(R.string.heartbeat_count_tutorial_step1_title)
          heartbeatCountStepDescription.text = getString(R.string.heartbeat_count_tutorial_step1_description)
          btnNext.run {
            text = getString(R.string.btn_next)
            setOnClickListener {
              // The new step travels in the action's argument bundle under `step`, the key that
              // `fromBundle` reads back.
              findNavController().navigate(
                StepNavDirections.toNextStep(
                  TutorialStep.STEP2
                )
              )
            }
          }
        }
      }
      TutorialStep.STEP2 -> {
        binding.run {
          progressBar.progress = 2
          heartbeatCountStepImage.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_heartbeat_count_step2))
          heartbeatCountStepTitle.text = getString(R.string.heartbeat_count_tutorial_step2_title)
          heartbeatCountStepDescription.text = getString(R.string.heartbeat_count_tutorial_step2_description)
          btnNext.run {
            text = getString(R.string.btn_next)
            setOnClickListener {
              findNavController().navigate(
                StepNavDirections.toNextStep(
                  TutorialStep.STEP3
                )
              )
            }
          }
        }
      }
      TutorialStep.STEP3 -> {
        binding.run {
          progressBar.progress = 3
          heartbeatCountStepImage.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_heartbeat_count_step3))
          heartbeatCountStepTitle.text = getString(R.string.heartbeat_count_tutorial_step3_title)
          heartbeatCountStepDescription.text = getString(R.string.heartbeat_count_tutorial_step3_description)
          btnNext.run {
            text = getString(R.string.btn_next)
            setOnClickListener {
              findNavController().navigate(
                StepNavDirections.toNextStep(
                  TutorialStep.STEP4
                )
              )
            }
          }
        }
      }
      TutorialStep.STEP4 -> {
        binding.run {
          progressBar.progress = 4
          heartbeatCountStepImage.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_heartbeat_count_step4))
          heartbeatCountStepTitle.text = getString(R.string.heartbeat_count_tutorial_step4_title)
          heartbeatCountStepDescription.text = getString(R.string.heartbeat_count_tutorial_step4_description)
          btnNext.run {
            // The final page relabels the button and leaves the tutorial instead of navigating
            // forward.
            text = getString(R.string.btn_finish_counts_tutorial)
            setOnClickListener {
              exitTutorial()
            }
          }
        }
      }
    }
  }

  // Pops the whole nested tutorial graph off the back stack.
  private fun exitTutorial() {
    with(findNavController()) {
      // `parent` is the graph that holds the current page. If there is no current destination or
      // it has no parent, the click does nothing.
      currentDestination?.parent?.run {
        // `inclusive = true` also removes the graph itself, so every tutorial page goes, not just
        // the ones above it.
        popBackStack(id, true)
      }
    }
  }
}
