/*
 * Lets the user pick a temperature unit from a list. The adapter is built once in onCreate with
 * this fragment as its listener. It is attached to the list each time the view is created and
 * marked with the unit the formatter currently reports. A selection writes the unit into personal
 * preferences.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quabenor.solvera.adapters.TemperatureUnitAdapter
import com.quabenor.solvera.adapters.TemperatureUnitAdapter.TemperatureUnitListener
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.TemperatureFormatter
import com.quabenor.solvera.helpers.TemperatureUnit
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TemperatureUnitListBinding
import javax.inject.Inject
import com.google.android.material.transition.MaterialFadeThrough

@AndroidEntryPoint
class TemperatureUnitFragment : TemperatureUnitFragmentBase(), TemperatureUnitListener {

    private var _binding: TemperatureUnitListBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var bondAppPrefs: BondAppPrefs

    @Inject
    lateinit var temperatureHelper: TemperatureFormatter

    private lateinit var temperatureUnitAdapter: TemperatureUnitAdapter

    companion object {
        val TAG: String = TemperatureUnitFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fade-through lasts 300 ms on entry and 100 ms on return.
        enterTransition = MaterialFadeThrough().apply {
            duration = 300L
        }
        returnTransition = MaterialFadeThrough().apply {
            duration = 100L
        }
        // Created here rather than in onCreateView, so the same adapter instance is reused when
        // the view is recreated.
        temperatureUnitAdapter = TemperatureUnitAdapter(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = TemperatureUnitListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onTemperatureUnitSelected(item: TemperatureUnit) {
        // Only stores the chosen unit value; this method does not touch the adapter.
        bondAppPrefs.personal.temperatureUnit = item.unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.temperatureUnitList.apply {
            adapter = temperatureUnitAdapter
        }
        // Reapplied on every view creation, so the highlighted row follows the unit the formatter
        // reports at that moment.
        temperatureUnitAdapter.updateAdapterSelectedItem(temperatureUnit = temperatureHelper.getTemperatureUnit())
    }
}
