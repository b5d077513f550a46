/*
 * Hosts the profile setup step where the user picks a color, backed by a fragment-scoped color
 * view model and an activity-scoped view model shared across the setup flow. Each time the view
 * starts, the stored selection is pushed to the picker and applied again; picker changes go
 * straight to the color view model. Stopping calls disableColor, and the next button saves the
 * color and then advances the flow.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ProfileSetupColorPickBinding
import com.quabenor.solvera.viewmodels.ProfileSetupColorViewModel
import com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel
import kotlinx.coroutines.launch

class ProfileSetupColorFragment : HiltProfileSetupColorFragmentBase() {

    companion object {
        val TAG = ProfileSetupColorFragment::class.java.simpleName
    }

    private var _binding: ProfileSetupColorPickBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val activityViewModel: ProfileSetupPairedViewModel by activityViewModels()
    private val viewModel: ProfileSetupColorViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileSetupColorPickBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onStop() {
        super.onStop()

        // Paired with the STARTED block in onViewCreated, which applies the selection again on the
        // next start.
        viewModel.disableColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Show and apply the previously selected color each time the view is started
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val selectedColor = viewModel.selectedColor
                binding.colorPickerProfileSetup.setColor(selectedColor)
                viewModel.setColor(selectedColor, true)
            }
        }

        binding.colorPickerProfileSetup.setOnColorChangeListener { color ->
            viewModel.setColor(color, true)
        }

        binding.buttonProfileSetupNext.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Save the current color
                viewModel.saveColor()

                // Runs only after saveColor returns, so a save that throws skips the move to the
                // next step.
                activityViewModel.goToBraceletOnFragment()
            }
        }
    }
}
