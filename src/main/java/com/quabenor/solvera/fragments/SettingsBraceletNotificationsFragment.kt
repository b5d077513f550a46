/*
 * Links two switches to the general and secret notification flags stored under the private space
 * preferences, and each toggle writes straight back to them. The switches are set from the stored
 * values before their listeners are attached. Both switches and their labels are disabled when no
 * passcode exists.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.quabenor.solvera.R
import com.quabenor.solvera.databinding.FragmentSettingsBraceletNotificationsBinding
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.PrivateSpaceHelper
import javax.inject.Inject

class SettingsBraceletNotificationsFragment :
    BaseBindingFragment<FragmentSettingsBraceletNotificationsBinding>(R.layout.fragment_settings_bracelet_notifications) {
    @Inject
    internal lateinit var privateSpaceHelper: PrivateSpaceHelper

    @Inject
    lateinit var bondAppPrefs: BondAppPrefs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These values are set before the listeners below are registered, so loading the screen
        // does not write the same values back to the preferences.
        binding.switchGeneral.isChecked = bondAppPrefs.privateSpace.generalNotificationsActive
        binding.switchSecret.isChecked = bondAppPrefs.privateSpace.secretNotificationsActive

        // has passcode
        if (!privateSpaceHelper.hasPasscode()) {
            // Disabling only blocks user input. The stored states are still shown, and the
            // listeners are still attached afterwards.
            binding.switchGeneral.isEnabled = false
            binding.switchSecret.isEnabled = false
            binding.textGeneral.isEnabled = false
            binding.textSecret.isEnabled = false
        }

        binding.switchGeneral.setOnCheckedChangeListener { _, isChecked ->
            bondAppPrefs.privateSpace.generalNotificationsActive = isChecked
        }

        binding.switchSecret.setOnCheckedChangeListener { _, isChecked ->
            bondAppPrefs.privateSpace.secretNotificationsActive = isChecked
        }
    }

    /*
      * reference to class binding
      * */
    override fun getViewBinding(container: ViewGroup?): FragmentSettingsBraceletNotificationsBinding {
        return FragmentSettingsBraceletNotificationsBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        val TAG = SettingsBraceletNotificationsFragment::class.simpleName
    }
}
