/*
 * Shows a color picker next to a profile photo preview and keeps the chosen color in a
 * fragment-scoped view model. On Next, it saves the color and then asks the activity-scoped view
 * model to move on. Each time the view reaches STARTED, the stored color, or a fallback color
 * while none is set, is pushed into both the preview and the picker, and the user's photo is
 * loaded.
 */
package com.quabenor.solvera.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.components.ColorPickerView
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.models.User
import com.quabenor.solvera.viewmodels.ProfileSetupColorViewModel
import com.quabenor.solvera.viewmodels.ProfileSetupPairedViewModel
import app.ui.binding.ProfileColorPickBinding
import kotlinx.coroutines.launch

class ProfileSetupColorV3Fragment : HiltProfileSetupColorV3Fragment() {

   private var _binding: ProfileColorPickBinding? = null
   /**
    * Non-null only between onCreateView and onDestroyView; reading it at any other time throws a
    * NullPointerException.
    */
   private val binding: ProfileColorPickBinding get() = _binding!!
   private val activityViewModel: ProfileSetupPairedViewModel by activityViewModels()
   private val viewModel: ProfileSetupColorViewModel by viewModels()

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
   ): View {
      _binding = ProfileColorPickBinding.inflate(layoutInflater, container, false)
      return binding.root
   }

   override fun onDestroyView() {
      super.onDestroyView()
      _binding = null
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      viewLifecycleOwner.lifecycleScope.launch {
         viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Transparent means nothing is chosen yet. A fresh view model shows R.color.lead,
            // while an earlier pick is kept when STARTED is re-entered or the view is recreated,
            // because the fragment-scoped view model outlives the view.
            val defaultColor = if (viewModel.selectedColor == Color.TRANSPARENT)
                  ContextCompat.getColor(requireContext(), R.color.lead)
               else viewModel.selectedColor
            viewModel.setColor(defaultColor, false)
            binding.photoProfileSetupColorV3.setColor(defaultColor)
            binding.colorPickerView.setSelectedColor(defaultColor)
            updatePhoto(viewModel.getUser())
         }
      }

      // onColorChanged only recolors the preview, while onColorSelected also stores the color in
      // the view model.
      binding.colorPickerView.setOnColorSelectedListener(object : ColorPickerView.OnColorSelectedListener {
         override fun onColorChanged(color: Int) {
            binding.photoProfileSetupColorV3.setColor(color)
         }

         override fun onColorSelected(color: Int) {
            binding.photoProfileSetupColorV3.setColor(color)
            viewModel.setColor(color, false)
         }

      })

      binding.buttonProfileSetupNext.setOnClickListener {
         viewLifecycleOwner.lifecycleScope.launch {
            // Both calls run in order in one coroutine, so navigation starts only after saveColor
            // returns.
            viewModel.saveColor()
            activityViewModel.goToBraceletOnFragment()
         }
      }
   }

   private fun updatePhoto(user: User) {
      binding.photoProfileSetupColorV3.setPhoto(
         ProfileImageStorageInfo(
            user.firebaseId,
            version = user.userProfile.version,
            hasImage = user.userProfile.hasImage,
            photoUri = user.photoUriToUpload
         )
      )
   }

   companion object {
      val TAG = ProfileSetupColorV3Fragment::class.java.simpleName
   }
}
