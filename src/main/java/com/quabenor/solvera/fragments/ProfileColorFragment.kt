/*
 * Lets the user pick a profile colour and previews it on the photo view. While the view is at
 * least STARTED, the view model's uiFlow drives both the preview and the picker, and it sets the
 * photo when storage info is present. Dragging the picker recolours only the preview, while a
 * completed selection is also passed to the view model. The colour is saved each time the fragment
 * stops.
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
import app.ui.binding.ProfilePhotoColorBinding
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough

class ProfileColorFragment : HiltSettingsUserProfileColorV3Fragment(R.layout.profile_photo_color) {

    private var _binding: ProfilePhotoColorBinding? = null
    private val binding: ProfilePhotoColorBinding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreteView or after OnViewDestroyed)")

    private val viewModel by viewModels<UserProfileColorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fade-through durations are in milliseconds: 300 on enter, 100 on return.
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Saves on every stop, including when the user only backgrounds the app, not just when
        // leaving the screen.
        viewModel.saveColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ProfilePhotoColorBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so binding is never touched after onDestroyView.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiFlow.collect { ui ->
                        binding.photoViewColorV3.setColor(ui.color)
                        binding.colorPickerView.setSelectedColor(ui.color)
                        updatePhoto(ui)
                    }
                }
            }
        }

        binding.colorPickerView.setOnColorSelectedListener(object : ColorPickerView.OnColorSelectedListener {
            // Intermediate colours update only the preview; onColorSelected below is the only
            // listener path that changes view-model state.
            override fun onColorChanged(color: Int) {
                binding.photoViewColorV3.setColor(color)
            }

            override fun onColorSelected(color: Int) {
                binding.photoViewColorV3.setColor(color)
                viewModel.setColor(color)
            }
        })
    }

    private fun updatePhoto(ui: UserProfileColorViewModel.ColorUiState) {
        // With no storage info the photo is left as it was, and only the colour is applied.
        ui.profileImageStorageInfo?.let { info ->
            binding.photoViewColorV3.setPhoto(info)
        }
    }

    companion object {
        val TAG = ProfileColorFragment::class.java.simpleName
    }
}
