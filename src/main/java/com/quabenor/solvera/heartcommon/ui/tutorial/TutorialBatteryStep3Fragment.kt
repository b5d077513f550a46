/*
 * Third screen of the battery lesson. It adds the nested-graph close menu and goes on to step 4 on
 * a button tap, keeping no state of its own.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.TutorialBatteryStep3Binding
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph

class TutorialBatteryStep3Fragment : Fragment() {

    private var _binding: TutorialBatteryStep3Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Uses the fixed action to step 4 with no arguments; the from-pairing flag is still held by
     * the activity-scoped view model.
     */
    private fun openNextStep() = findNavController().navigate(
        TutorialBatteryStep3FragmentDirections.actionTutorialBatteryStep3FragmentToTutorialBatteryStep4Fragment()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TutorialBatteryStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called on each view creation, so the menu is added again when this view is rebuilt after
        // Back.
        addCloseMenuToCloseNestedGraph()

        binding.batteryStep3Button.setOnClickListener {
            openNextStep()
        }
    }
}
