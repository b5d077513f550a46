/*
 * Lets the user pick a profile color. The view model's color stream sets both picker views and
 * calls enableBraceletColor, while picker selections push colors back into the view model.
 * Collection runs only while the view is at least STARTED. onStop saves the color and then
 * disables the bracelet color.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.components.ColorPickerView
import com.quabenor.solvera.viewmodels.UserProfileColorViewModel
import app.ui.binding.ColorPickerBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough

class SettingsUserProfileColorV2Fragment : SettingsUserProfileColorV2FragmentBase(
    R.layout.component_settings_user_profile_color_fragment
) {

    private var _binding: ColorPickerBinding? = null
    /**
     * Fails with a clear message instead of a bare null-pointer error when used outside the view's
     * lifetime.
     */
    private val binding get() = _binding ?: error("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private val viewModel by viewModels<UserProfileColorViewModel>()

    companion object {
        val TAG: String = SettingsUserProfileColorV2Fragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 300L }
        returnTransition = MaterialFadeThrough().apply { duration = 100L }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that has already been created rather than inflating a new one.
        _binding = ColorPickerBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED, and a new collector starts each
            // time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Only the color field is watched, and repeats are dropped: if color 5 is
                    // emitted twice in a row, the views and the bracelet update only once.
                    viewModel.uiFlow
                        .map { it.color }
                        .distinctUntilChanged()
                        .collect { selectedColor ->
                            binding.colorPickerModuleView.setColor(selectedColor)
                            binding.colorPickerView.setSelectedColor(selectedColor)
                            viewModel.enableBraceletColor(selectedColor)
                        }
                }
            }
        }

        // onColorSelected stores the color in the view model, while onColorChanged only updates
        // the module view and stores nothing.
        binding.colorPickerView.setOnColorSelectedListener(
            object : ColorPickerView.OnColorSelectedListener {
                override fun onColorSelected(color: Int) {
                    binding.colorPickerModuleView.setColor(color)
                    viewModel.setColor(color)
                }

                override fun onColorChanged(color: Int) {
                    binding.colorPickerModuleView.setColor(color)
                }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        // Saves first and then disables the bracelet color. This runs on every stop, including
        // when the app goes to the background.
        viewModel.saveColor()
        viewModel.disableBraceletColor()
    }

    override fun onDestroyView() {
        // Nulled before super.onDestroyView, and any later binding access throws the error defined
        // above.
        _binding = null
        super.onDestroyView()
    }
}
