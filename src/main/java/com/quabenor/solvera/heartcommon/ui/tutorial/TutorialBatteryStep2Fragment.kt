/*
 * Second screen of the battery lesson. It adds the nested-graph close menu and goes on to step 3
 * on a button tap, keeping no state of its own.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.TutorialBatteryStep2Binding
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph

class TutorialBatteryStep2Fragment : Fragment() {

    private var _binding: TutorialBatteryStep2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Uses the fixed action to step 3 with no arguments; the from-pairing flag stays in the view
     * model that step 1 set.
     */
    private fun openNextStep() = findNavController().navigate(
        TutorialBatteryStep2FragmentDirections.actionTutorialBatteryStep2FragmentToTutorialBatteryStep3Fragment()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TutorialBatteryStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called on each view creation, so the close menu is added again after coming back from
        // step 3.
        addCloseMenuToCloseNestedGraph()

        binding.batteryStep2Button.setOnClickListener {
            openNextStep()
        }
    }
}
