/*
 * Builds one page of the lights tutorial from a TutorialStep passed in the fragment arguments.
 * newInstance stores the step in a Bundle. onCreateView binds the page's views and then passes the
 * step to setupLayout. setupLayout fills in the title, description and arrow image, and puts the
 * module view into the matching light state. The lateinit views must be bound before setupLayout
 * runs. Only the CHARGED step makes the button that closes the host activity visible.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quabenor.solvera.LightsTutorialActivity.Companion.TutorialStep
import com.quabenor.solvera.R
import com.quabenor.solvera.components.BondModuleV4

class TutorialPageFragment : LightsTutorialPageFragmentBase() {

    /**
     * Assigned in onCreateView before setupLayout reads them. Reading any of these lateinit views
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var moduleView: BondModuleV4
    private lateinit var tipView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var buttonAllSet: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_lights_tutorial_page,
            container,
            false
        )

        moduleView = rootView.findViewById(R.id.module_view)
        tipView = rootView.findViewById(R.id.tip_layout)
        titleTextView = rootView.findViewById(R.id.title)
        descriptionTextView = rootView.findViewById(R.id.description)
        buttonAllSet = rootView.findViewById(R.id.buttonAllSet)

        // Finishes the whole hosting activity, which ends the tutorial rather than just this page.
        // Nothing happens if the fragment is no longer attached.
        buttonAllSet.setOnClickListener {
            activity?.finish()
        }

        (arguments?.getSerializable(ARG_KEY_PAGE) as TutorialStep?)?.let {
            // Runs only when the arguments hold a step. With no argument the cast gives null,
            // setupLayout is skipped, and the page keeps the layout's default content.
            setupLayout(it)
        }
        return rootView
    }

    private fun setupLayout(step: TutorialStep) {
        // Each branch sets the title, the description and the arrow image, and picks one module
        // state. For example, LOW_BAT pairs the low-battery strings with the lowtime arrow and
        // showLowBattery.
        when (step) {
            TutorialStep.INTRO -> {
                titleTextView.text = getString(R.string.bond_light_tutorial_each_light)
                descriptionTextView.text = getString(R.string.bond_light_tutorial_each_light_description)
                tipView.setImageResource(R.drawable.bond_light_tutorial_arrow_normal)
                moduleView.showIdleLight()
            }
            TutorialStep.LOW_BAT -> {
                titleTextView.text = getString(R.string.bond_light_tutorial_low_battery)
                descriptionTextView.text = getString(R.string.bond_light_tutorial_low_battery_description)
                tipView.setImageResource(R.drawable.bond_light_tutorial_arrow_lowtime)
                moduleView.showLowBattery()
            }
            TutorialStep.NO_BAT -> {
                titleTextView.text = getString(R.string.bond_light_tutorial_dead_battery)
                descriptionTextView.text = getString(R.string.bond_light_tutorial_dead_battery_description)
                tipView.setImageResource(R.drawable.bond_light_tutorial_arrow_no_battery)
                // For a dead battery the module is shown with its light switched off.
                moduleView.turnLightOff()
            }
            TutorialStep.CHARGING -> {
                titleTextView.text = getString(R.string.bond_light_tutorial_each_light_with_charging)
                descriptionTextView.text = getString(R.string.bond_light_tutorial_each_light_with_charging_description)
                tipView.setImageResource(R.drawable.bond_light_tutorial_arrow_charging)
                moduleView.showCharging()
            }
            TutorialStep.CHARGED -> {
                titleTextView.text = getString(R.string.bond_light_tutorial_full_battery)
                descriptionTextView.text = getString(R.string.bond_light_tutorial_full_battery_description)
                tipView.setImageResource(R.drawable.bond_light_tutorial_arrow_charged)
                moduleView.showCharged()
                // No other branch changes this button's visibility, so only this page can reveal
                // the finish button.
                buttonAllSet.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        val TAG: String = TutorialPageFragment::class.java.simpleName
        /**
         * newInstance stores the step under this key, and onCreateView reads it back from the same
         * key.
         */
        const val ARG_KEY_PAGE = "KEY_PAGE"

        /**
         * The step goes through arguments rather than a constructor parameter. The framework
         * recreates fragments with the no-argument constructor and restores their arguments, so
         * the page keeps its step after recreation.
         */
        fun newInstance(page: TutorialStep): Fragment {
            return TutorialPageFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(ARG_KEY_PAGE, page)
                }
            }
        }
    }
}
