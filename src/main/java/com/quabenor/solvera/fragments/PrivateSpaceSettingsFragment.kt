/*
 * Shows private space settings with entries for unlock, bracelet notifications, passcode change
 * and quick tips, each of which navigates to its own destination. Hilt injects the passcode
 * manager, and each time the view is created the fragment checks it and greys out the
 * passcode-dependent entries when no passcode is set.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.Destination
import com.quabenor.solvera.helpers.PasscodeManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PasscodeUnlockBinding
import javax.inject.Inject
import com.google.android.material.transition.MaterialFadeThrough

@AndroidEntryPoint
class PrivateSpaceSettingsFragment : PrivateSpaceSettingsFragmentBase() {
    @Inject internal lateinit var privateSpaceHelper: PasscodeManager

    private var _binding: PasscodeUnlockBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen fades through in 300 ms when entering and in 100 ms when returning.
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PasscodeUnlockBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is checked once per view creation, so if a passcode is set later these entries
        // become enabled only after the view is recreated.
        if (!privateSpaceHelper.hasPasscode()) {
            binding.unlock.isEnabled = false
            binding.braceletNotifications.isEnabled = false
            binding.textPasscode.isEnabled = false
        }

        // Listeners are attached even to disabled entries, and a disabled view does not respond to
        // taps, so they act only while the entries are enabled.
        binding.unlock.setOnClickListener { findNavController().navigate(Destination.Unlock) }
        binding.braceletNotifications.setOnClickListener { findNavController().navigate(Destination.BraceletNotifications) }
        binding.textPasscode.setOnClickListener { findNavController().navigate(Destination.ChangePasscode(false)) }
        binding.buttonQuickTips.setOnClickListener { openQuickTips() }
    }

    private fun openQuickTips() {
        // Quick tips are never disabled here, so this runs with or without a passcode, and it
        // passes showWelcomeScreen as false.
        findNavController().navigate(Destination.PrivateSpaceOobe(showWelcomeScreen = false))
    }

    companion object {
        @Suppress("unused") val TAG = PrivateSpaceSettingsFragment::class.simpleName
    }
}
