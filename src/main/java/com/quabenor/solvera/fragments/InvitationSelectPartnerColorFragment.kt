/*
 * Lets the user pick a partner color during the invitation flow, showing each pick on a single
 * light of the module preview and storing it in a view model shared across the invitation
 * navigation graph. onViewCreated seeds the picker, the preview and the view model with a default
 * color. After that, picker callbacks keep the preview and bondColor in step, and only a final
 * selection also sends the color to the bracelet. onStart sends the picker's current color to the
 * bracelet again and onStop calls disableColor, so the bracelet shows the color while the screen
 * is visible.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import app.ui.binding.ColorPickBinding
import com.google.android.material.transition.MaterialFadeThrough
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.components.ColorPickerView
import com.quabenor.solvera.viewmodels.InvitationViewModel

class InvitationSelectPartnerColorFragment : InvitationSelectPartnerColorFragmentBase() {
    private var _binding: ColorPickBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply {
            duration = 300L
        }
        returnTransition = MaterialFadeThrough().apply {
            duration = 100L
        }
    }

    // Shared with the other screens of the invitation navigation graph
    private val invitationGraphEntry by lazy {
        findNavController().getBackStackEntry<Destination.InvitationGraph>()
    }
    /**
     * Scoping the view model to the graph entry keeps bondColor alive for as long as that entry
     * stays on the back stack. The Hilt factory is built from the activity so the injected view
     * model can be owned by a navigation entry.
     */
    val viewModel: InvitationViewModel by viewModels(
        ownerProducer = { invitationGraphEntry },
        factoryProducer = { HiltViewModelFactory.createInternal(requireActivity(), invitationGraphEntry.defaultViewModelProviderFactory) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ColorPickBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shared by both picker callbacks. It updates the preview and the stored color but does not
     * call setBraceletColor.
     */
    private fun changeColorAndUpdate(color: Int) {
        setModuleLightColor(color)
        viewModel.bondColor = color
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so the picker already holds the default or the user's
        // last pick, and returning from a stopped state resends that color.
        viewModel.setBraceletColor(binding.colorPicker.getSelectedColor())
    }

    override fun onStop() {
        super.onStop()
        viewModel.disableColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The default color is read from resources, so the preview, the stored bondColor and
            // the bracelet all start on the same value.
            val color = ContextCompat.getColor(requireActivity(), R.color.partner_color_default)
            colorPicker.setSelectedColor(color)

            bondModuleV3.setSingleLightColor(color)
            viewModel.bondColor = color
            viewModel.setBraceletColor(color)

            colorPicker.setOnColorSelectedListener(object :
                ColorPickerView.OnColorSelectedListener {
                override fun onColorChanged(color: Int) {
                    changeColorAndUpdate(color)
                }

                // Only this callback forwards the color to the bracelet. onColorChanged updates
                // just the preview and bondColor.
                override fun onColorSelected(color: Int) {
                    changeColorAndUpdate(color)
                    viewModel.setBraceletColor(color)
                }
            })

            bondModuleV3.apply {
                clearAllLights()
                showSingleLight(true)
            }

            nextButton.setOnClickListener {
                findNavController().navigate(Destination.InvitationSelectIcon)
            }
        }
    }

    private fun setModuleLightColor(color: Int) {
        binding.bondModuleV3.setSingleLightColor(color)
    }
}
