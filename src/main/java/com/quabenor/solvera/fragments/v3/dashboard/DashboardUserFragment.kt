/*
 * Shows the signed-in user's connection status, profile name, photo, colour glow and action
 * buttons. View-model states are collected while the view is at least STARTED, and each state is
 * passed to onUiState. onUiState sets the status text, its colour and the tutorial button's
 * enabled flag, and it calls onUser only when the state carries a user. onUser fills in the
 * profile views and wires the buttons; it defers the radial glow until the glow view has a
 * measured width.
 */
package com.quabenor.solvera.fragments.v3.dashboard

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.fragments.UserOverlayFragment
import com.quabenor.solvera.helpers.TutorialsIntentHelper
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.models.SharingState
import com.quabenor.solvera.models.User
import com.quabenor.solvera.viewmodels.DashboardUserState
import com.quabenor.solvera.viewmodels.DashboardUserViewModel
import app.ui.binding.ProfileConnectionBinding
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough

class DashboardUserFragment : DashboardUserFragmentBase() {
    private var _binding: ProfileConnectionBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * ****************
     * * LIFECYCLE ****
     * ****************
     */
    private val viewModel: DashboardUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering fades over 300 ms, and popping back fades over a shorter 100 ms.
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileConnectionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be collected while the
        // fragment itself lives on in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts on the next start, so the
            // latest state is drawn again after returning to the screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect(::onUiState)
                }
            }
        }
    }

    /**
     * ****************
     * * INTERNAL  ****
     * ****************
     */
    private val userPhotoClickListener: View.OnClickListener = View.OnClickListener {
        // Shown through childFragmentManager, so the overlay is tied to this fragment's lifecycle.
        UserOverlayFragment().show(childFragmentManager, UserOverlayFragment.TAG)
    }
    internal fun onUiState(state: DashboardUserState) {
        val status = state.userStatus
        // Only CONNECTED gets the connected colour; every other sharing state falls back to the
        // disconnected colour.
        val color = when (status) {
            SharingState.CONNECTED ->
                ContextCompat.getColor(requireContext(), R.color.status_connected)
            else ->
                ContextCompat.getColor(requireContext(), R.color.status_disconnected)
        }

        binding.textConnectionStatus.apply {
            setText(state.userStatus.stringRes)
            setTextColor(color)
        }

        binding.knowBraceletButton.isEnabled = state.connected

        // A null user leaves the previously shown profile views unchanged.
        state.user?.let(::onUser)
    }

    private fun updateGlow(color: Int) {
        val background =
            ContextCompat.getDrawable(requireContext(), R.drawable.circle_gradient)
                as GradientDrawable

        (background.mutate() as GradientDrawable).let {
            it.colors = intArrayOf(
                ColorUtils.setAlphaComponent(color, 100),
                ContextCompat.getColor(requireContext(), R.color.background)
            )
            it.gradientType = GradientDrawable.RADIAL_GRADIENT
            // The radius depends on the measured width, e.g. a width of 350 px gives a radius of
            // 100 px, so this must run after layout.
            it.gradientRadius = binding.userColorGlow.width / 3.5f
            it.shape = GradientDrawable.OVAL
        }

        binding.userColorGlow.background = background
    }

    private fun onUser(user: User) {
        binding.textProfileName.text = user.userProfile.name
        binding.viewUserPhoto.run {
            setColor(user.userProfile.color)
            setOnClickListener(userPhotoClickListener)
            setPhoto(
                ProfileImageStorageInfo(
                    firebaseId = user.firebaseId,
                    version = user.userProfile.version,
                    hasImage = user.userProfile.hasImage,
                    photoUri = user.photoUriToUpload
                )
            )
        }

        binding.backgroundIcons.setColorFilter(user.userProfile.color)

        // doOnLayout runs at once if the view is already laid out, and otherwise after the next
        // layout pass, so the width is never read as 0.
        binding.userColorGlow.doOnLayout { updateGlow(user.userProfile.color) }

        @StringRes val buttonTextRes: Int =
            if (viewModel.isMultiPartner()) R.string.add_another_partner else R.string.add_a_partner
        binding.addPeopleButton.apply {
            setText(buttonTextRes)
            // The click listeners are replaced on every state that carries a user, so there is
            // only ever one listener per button.
            setOnClickListener {
                findNavController().navigate(Destination.InvitationGraph)
            }
        }
        binding.knowBraceletButton.setOnClickListener {
            startActivity(TutorialsIntentHelper.getTutorialsIntent(requireContext()))
        }
    }
}
