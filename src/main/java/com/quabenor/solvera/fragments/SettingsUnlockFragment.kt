/*
 * Settings screen with two switches, one for unlock and one for fingerprint unlock. The initial
 * switch states come from the privateSpace section of BondAppPrefs. Each toggle writes the new
 * state back to that section and sends it to the analytics user profile. The fragment also sets
 * short fade-through enter and return transitions.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import analytics.BondAnalytics
import app.ui.binding.UnlockSettingsBinding
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.PasscodeManager
import javax.inject.Inject
import com.google.android.material.transition.MaterialFadeThrough

class SettingsUnlockFragment : SettingsUnlockFragmentBase() {
    companion object {
        val TAG = SettingsUnlockFragment::class.simpleName
    }

    @Inject
    internal lateinit var privateSpaceHelper: PasscodeManager

    @Inject
    lateinit var bondAppPrefs: BondAppPrefs

    @Inject
    lateinit var bondAnalytics: BondAnalytics

    private var _binding: UnlockSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun onUnlockChanged(button: CompoundButton, isChecked: Boolean) {
        // Updates the stored preference first and then records the same boolean on the analytics
        // profile under its own key.
        bondAppPrefs.privateSpace.unlockActive = isChecked

        bondAnalytics.updateProfile(mapOf("unlock_bond_enabled" to isChecked))
    }

    private fun onUnlockFingerprintChanged(button: CompoundButton, isChecked: Boolean) {
        bondAppPrefs.privateSpace.unlockFingerprintActive = isChecked

        bondAnalytics.updateProfile(mapOf("unlock_biometric_enabled" to isChecked))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The durations are in milliseconds: the return fade takes 100 and the enter fade takes
        // 300.
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UnlockSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The switches are set from the stored preferences before any listener is attached, so
        // restoring them does not write the value back or send an analytics update.
        binding.switchUnlock.isChecked = bondAppPrefs.privateSpace.unlockActive
        binding.switchUnlockFingerprint.isChecked = bondAppPrefs.privateSpace.unlockFingerprintActive

        binding.switchUnlock.setOnCheckedChangeListener { button, b -> onUnlockChanged(button, b) }
        binding.switchUnlockFingerprint.setOnCheckedChangeListener { button, b -> onUnlockFingerprintChanged(button, b) }
    }
}
