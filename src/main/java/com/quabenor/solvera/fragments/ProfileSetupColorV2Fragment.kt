package com.quabenor.solvera.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.components.ColorPickerView
import com.quabenor.solvera.viewmodels.ProfileSetupColorViewModel
import com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ColorPickerModuleBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileSetupColorV2Fragment : HiltProfileSetupColorV2Fragment() {
    private var _binding: ColorPickerModuleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val activityViewModel: ProfileSetupPairedViewModel by activityViewModels()
    private val viewModel: ProfileSetupColorViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False because the fragment manager attaches the view to the container itself.
        _binding = ColorPickerModuleBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the view reference so a fragment kept on the back stack does not hold its old
        // views.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the app goes to the background, not only when leaving
        // this step.
        viewModel.disableColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Fall back to the default color when none has been chosen yet
                val initialColor = if (viewModel.selectedColor == Color.TRANSPARENT) {
                    ContextCompat.getColor(requireContext(), R.color.white)
                } else {
                    viewModel.selectedColor
                }
                viewModel.setColor(initialColor, true)

                // updating ColorPicker view
                binding.colorPickerModuleView.setColor(initialColor)
                binding.colorPickerView.setSelectedColor(initialColor)
            }
        }

        binding.colorPickerView.setOnColorSelectedListener(object :
            ColorPickerView.OnColorSelectedListener {
            override fun onColorChanged(color: Int) {
                binding.colorPickerModuleView.setColor(color)
            }

            // Commits the final pick to the view model; onColorChanged only previews it on the
            // module view.
            override fun onColorSelected(color: Int) {
                binding.colorPickerModuleView.setColor(color)
                viewModel.setColor(color, true)
            }
        })

        binding.buttonProfileSetupNext.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.saveColor()
                // Navigation runs only after saveColor returns. The scope is tied to the view, so
                // leaving the screen cancels this coroutine at its next suspension point.
                activityViewModel.goToBraceletOnFragment()
            }
        }
    }

    companion object {
        val TAG: String = ProfileSetupColorV2Fragment::class.java.simpleName
    }

}
