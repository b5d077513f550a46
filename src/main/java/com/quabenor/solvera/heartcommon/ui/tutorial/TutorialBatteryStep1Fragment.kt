/*
 * First screen of the battery lesson. It records whether the lesson came from pairing in the
 * activity-scoped TutorialFromConnectionViewModel, adds the nested-graph close menu, and its
 * button goes on to step 2.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.TutorialBatteryStep1Binding
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph
import com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialFromConnectionViewModel

class TutorialBatteryStep1Fragment : Fragment() {

    private var _binding: TutorialBatteryStep1Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * fromConnection is read only here. Steps 2 to 4 read no arguments, and step 5 takes the flag
     * from the shared view model.
     */
    private val args: TutorialBatteryStep1FragmentArgs by navArgs()

    /**
     * Remembers for step 5 whether the battery lesson was opened from the pairing flow.
     */
    private val fromConnectionViewModel: TutorialFromConnectionViewModel by activityViewModels()

    /**
     * Uses the fixed action from step 1 to step 2 and passes no arguments.
     */
    private fun openNextStep() = findNavController().navigate(
        TutorialBatteryStep1FragmentDirections.actionTutorialBatteryStep1FragmentToTutorialBatteryStep2Fragment()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TutorialBatteryStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Written on every view creation, including when coming back from step 2, so the shared
        // flag always matches this lesson's arguments.
        fromConnectionViewModel.isFromConnection = args.fromConnection
        addCloseMenuToCloseNestedGraph()

        // One tap moves one step; the from-pairing flag travels in the view model, not in the
        // action.
        binding.batteryStep1Button.setOnClickListener {
            openNextStep()
        }
    }
}
