/*
 * Shows the private-space settings screen, which mirrors two unlock preferences into switches and
 * writes each toggle back to BondAppPrefs while reporting it as an analytics profile property.
 * onViewCreated first loads the stored switch states and, when PasscodeManager reports no
 * passcode, disables both switches and their labels. Only after that does it attach listeners, so
 * the initial values are not echoed back as changes. The passcode row and the quick-tips button
 * each start a separate activity with the same slide-in transition.
 */
package com.quabenor.solvera.fragments

import analytics.BondAnalytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import com.quabenor.solvera.PrivateSpaceOOBEActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.SettingsChangePasscodeActivity
import com.quabenor.solvera.databinding.SettingsPrivateSpaceBinding
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.PasscodeManager
import javax.inject.Inject

class SettingsPrivateSpaceFragment :
    SettingsPrivateSpaceFragmentBase(R.layout.fragment_settings_private_space) {

    companion object {
        val TAG = SettingsPrivateSpaceFragment::class.simpleName
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Properties: Inject Dependencies
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Inject
    internal lateinit var bondAppPrefs: BondAppPrefs

    @Inject
    internal lateinit var privateSpaceHelper: PasscodeManager

    @Inject
    internal lateinit var bondAnalytics: BondAnalytics

    override fun getViewBinding(container: ViewGroup?): SettingsPrivateSpaceBinding {
        return SettingsPrivateSpaceBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning isChecked here happens before any listener is attached, so it fires no
        // callback and does not rewrite the prefs or send an analytics update.
        binding.switchUnlock.isChecked = bondAppPrefs.privateSpace.unlockActive
        binding.switchUnlockFingerprint.isChecked = bondAppPrefs.privateSpace.unlockFingerprintActive

        // Without a passcode both unlock options are greyed out, along with the passcode row; a
        // disabled view does not deliver clicks, so that row cannot open the change-passcode
        // screen.
        if (!privateSpaceHelper.hasPasscode()) {
            binding.switchUnlock.isEnabled = false
            binding.switchUnlockFingerprint.isEnabled = false

            binding.textUnlock.isEnabled = false
            binding.textUnlockFingerprint.isEnabled = false
            binding.textPasscode.isEnabled = false
        }

        // Each toggle is stored at once and mirrored to the analytics user profile under a fixed
        // key, so the stored value and the reported property stay in step.
        binding.switchUnlock.setOnCheckedChangeListener { _, isChecked ->
            bondAppPrefs.privateSpace.unlockActive = isChecked
            bondAnalytics.updateProfile(mapOf("unlock_bond_enabled" to isChecked))
        }

        binding.switchUnlockFingerprint.setOnCheckedChangeListener { _, isChecked ->
            bondAppPrefs.privateSpace.unlockFingerprintActive = isChecked
            bondAnalytics.updateProfile(mapOf("unlock_biometric_enabled" to isChecked))
        }

        binding.textPasscode.setOnClickListener {
            changePasscode()
        }

        binding.buttonQuickTips.setOnClickListener {
            openQuickTips()
        }
    }

    private fun changePasscode() {
        val intent = Intent(activity, SettingsChangePasscodeActivity::class.java)
        // The enter animation slides the new screen in from the right while this one slides out to
        // the left; the options bundle must be passed to startActivity for it to apply.
        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireActivity(), R.anim.slide_in_right_ease, R.anim.slide_out_left_ease)
        startActivity(intent, options.toBundle())
    }

    private fun openQuickTips() {
        val intent = Intent(activity, PrivateSpaceOOBEActivity::class.java)
        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireActivity(), R.anim.slide_in_right_ease, R.anim.slide_out_left_ease)
        // This boolean extra is the only difference from the passcode launch and tells
        // PrivateSpaceOOBEActivity that this screen opened it.
        intent.putExtra("PrivateSpaceOOBEActivityStarter", true)
        startActivity(intent, options.toBundle())
    }
}
