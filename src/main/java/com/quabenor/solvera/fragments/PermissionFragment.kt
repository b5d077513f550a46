/*
 * Binds the permission layout to an already-inflated view and hands the button tap to a view model
 * shared with the host activity.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel
import app.ui.binding.PermissionBinding

/**
 * Небольшой лейаут, суть которого - запросить разрешение.
 * При нажатии кнопки просто генерируется событие в ViewModel.
 */
class PermissionFragment : ConsentStartFragmentBase(R.layout.permission) {

   private var _binding: PermissionBinding? = null
   /**
    * Scoped to the activity, so other fragments in the same activity get this same instance.
    */
   private val viewModel: ParentalConsentViewModel by activityViewModels()

   /**
    * Set only between onViewCreated and onDestroyView; reading it outside that span throws.
    */
   val binding: PermissionBinding
      get() = _binding
         ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

   override fun onDestroyView() {
      super.onDestroyView()
      _binding = null
   }

   companion object {
      val TAG = PermissionFragment::class.java.simpleName
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      _binding = PermissionBinding.bind(view)
      binding.buttonGetPermission.setOnClickListener { viewModel.onStartRequest() }
   }
}
