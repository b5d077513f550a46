/*
 * Last step of the battery lesson, whose buttons both leave the lesson's nested navigation graph.
 * Which way the primary button goes depends on a flag in an activity-scoped view model set by the
 * screen that opened the lesson.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.TutorialBatteryStep5Binding
import com.quabenor.solvera.R
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph
import com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialFromConnectionViewModel

class TutorialBatteryStep5Fragment : Fragment() {

    private var _binding: TutorialBatteryStep5Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this is the same instance the opening screen set, and it outlives
     * the lesson's graph.
     */
    private val fromConnectionViewModel: TutorialFromConnectionViewModel by activityViewModels()

    /**
     * Opened from the pairing flow, the lesson closes and pairing goes on where it left. Opened
     * from the overview, the overview comes back and opens the next lesson (heart settings).
     */
    private fun onPrimaryClick() {
        val navController = findNavController()
        if (fromConnectionViewModel.isFromConnection) {
            // Popping the parent graph inclusively removes every lesson step at once; with no
            // parent, nothing is popped and the screen stays.
            navController.currentDestination?.parent?.let { graph ->
                navController.popBackStack(graph.id, true)
            }
        } else {
            // Non-inclusive, so the overview is left on top and the next line writes into its
            // saved state. Writing before the pop would land on this step's entry, which the pop
            // discards.
            navController.popBackStack(R.id.tutorialOverviewFragment, false)
            navController.currentBackStackEntry?.savedStateHandle?.set(
                TutorialOverviewFragment.GO_TO_NEXT_TUTORIAL,
                TutorialOverviewFragment.OverviewDestination.SETTINGS
            )
        }
    }

    /**
     * Leaves the lesson without going on to the next one.
     */
    private fun onSecondaryClick() {
        val navController = findNavController()
        navController.currentDestination?.parent?.let { graph ->
            navController.popBackStack(graph.id, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TutorialBatteryStep5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenuToCloseNestedGraph()

        binding.batteryStep5PrimaryButton.setOnClickListener { onPrimaryClick() }
        binding.batteryStep5SecondaryButton.setOnClickListener { onSecondaryClick() }
    }
}
