/*
 * Shows the finished profile at the end of profile setup. The name, the photo and a fixed profile
 * colour come from the activity-scoped setup view model, and the email comes from the signed-in
 * Firebase user. The Explore button reports the step as completed to that view model, and other
 * code can call showConnectionErrorSnackbar to report a connection failure.
 */
package com.quabenor.solvera.fragments

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.R
import com.quabenor.solvera.models.OobeUser
import com.quabenor.solvera.viewmodels.ProfileSetupViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProfileSetupConfirmationBinding
import com.google.android.material.snackbar.Snackbar

@AndroidEntryPoint
class ProfileSetupConfirmationFragment : HiltProfileSetupConfirmFragment() {
    private val viewModel: ProfileSetupViewModel by activityViewModels()

    private var _binding: ProfileSetupConfirmationBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileSetupConfirmationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null users are skipped, so the screen keeps its previous content until a user is
        // published.
        viewModel.oobeUserLiveData.observe(viewLifecycleOwner) { user -> user?.let { this.bindProfile(it) } }

        binding.buttonProfileSetupExplore.setOnClickListener(this::onExploreClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun bindProfile(profile: OobeUser) {
        // A blank photoUri leaves the photo view as the layout defines it, rather than parsing an
        // empty URI.
        if (!profile.photoUri.isBlank()) {
            binding.photoProfileSetupConfirmation.setPhoto(Uri.parse(profile.photoUri))
        }

        // This requires a signed-in user with an email, or !! throws. The address is read from
        // Firebase on every bind, not from the profile.
        val address = FirebaseAuth.getInstance().currentUser?.email!!
        // The colour is a fixed resource, so every profile shows the same one.
        val userColor = ContextCompat.getColor(requireContext(), R.color.oobe_profile_color)

        binding.textProfileSetupConfirmationName.text = profile.name
        // SRC_IN keeps the drawable's shape and replaces its colour, so the image shows as solid
        // userColor, matching the photo's ring colour.
        binding.imageProfileSetupConfirmationColor.setColorFilter(userColor, PorterDuff.Mode.SRC_IN)
        binding.photoProfileSetupConfirmation.setColor(userColor)
        binding.textProfileSetupConfirmationEmail.text = address
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onExploreClicked(view: View) {
        // This only signals completion, and no navigation happens in this fragment.
        viewModel.onStepCompleted()
    }

    /** Shows a [Snackbar] with a couldn't connect error.  */
    fun showConnectionErrorSnackbar() {
        // Does nothing when the fragment is not attached; the snackbar is anchored to the
        // activity's fragment container.
        activity?.run {
            // R.id.container_fragment_profile_setup must be in the activity's view hierarchy so
            // that the snackbar has a view to attach to.
            Snackbar.make(
                findViewById(R.id.container_fragment_profile_setup), R.string.oobe_core_update_settings_error_fallback,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    companion object {
        @Suppress("unused") val TAG: String = ProfileSetupConfirmationFragment::class.java.simpleName
    }
}
