/*
 * Lets the user pick a profile color, shows the current pick on the bracelet through the view
 * model, and asks the view model to save it when the fragment stops. Color moves in a loop: picker
 * changes go to viewModel.setColor, uiFlow emits the new state, and the collector pushes the color
 * back into the picker and to the bracelet. distinctUntilChanged keeps an unchanged color from
 * being re-applied on every uiFlow emission.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.UserProfileColorViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ColorPickerDialogBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough

/**
 * Fragment letting the user pick a profile color, which is also shown on the bracelet while open.
 */

@AndroidEntryPoint
class UserProfileColorFragment : SettingsUserProfileColorFragmentBase(R.layout.color_picker_dialog) {

    private var _binding: ColorPickerDialogBinding? = null

    /**
     * Throws a descriptive IllegalStateException instead of a bare null error when used outside
     * the view's lifetime.
     */
    private val binding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private val viewModel: UserProfileColorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 300L }
        returnTransition = MaterialFadeThrough().apply { duration = 100L }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Runs each time the fragment leaves the started state, not only on exit: the bracelet color
     * is turned off first, then saveColor is called.
     */
    override fun onStop() {
        super.onStop()
        viewModel.disableBraceletColor()
        viewModel.saveColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ColorPickerDialogBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, so no bracelet updates are
            // sent after onStop has disabled the bracelet color.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiFlow
                        .map { it.color }
                        .distinctUntilChanged()
                        .collect {
                            binding.userProfileColorPicker.setColor(it)
                            viewModel.enableBraceletColor(it)
                        }
                }
            }
        }

        binding.userProfileColorPicker.setOnColorChangeListener { color ->
            viewModel.setColor(color)
        }
    }
}
