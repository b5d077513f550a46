/*
 * Shows two switches for the private-space general and secret notification flags kept in
 * BondAppPrefs. Once the view exists, each switch is filled from the stored value, and every later
 * toggle is written straight back. The view binding exists only between onCreateView and
 * onDestroyView. When PasscodeManager reports no passcode, both switches and their labels are
 * disabled.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.PasscodeManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NotificationSettingsBinding
import javax.inject.Inject
import com.google.android.material.transition.MaterialFadeThrough

@AndroidEntryPoint
class SettingsNotificationsFragment : SettingsBraceletNotificationsBaseFragment() {

    companion object {
        val TAG = SettingsNotificationsFragment::class.simpleName
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment never holds a view that
     * has been destroyed.
     */
    private var _binding: NotificationSettingsBinding? = null

    @Inject
    lateinit var bondAppPrefs: BondAppPrefs

    @Inject
    internal lateinit var privateSpaceHelper: PasscodeManager
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering fades through over 300 ms, while returning takes only 100 ms.
        enterTransition = MaterialFadeThrough().apply {
            duration = 300L
        }
        returnTransition = MaterialFadeThrough().apply {
            duration = 100L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = NotificationSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored values are applied before the listeners are attached, so filling the switches
        // does not write back to the prefs.
        binding.switchGeneral.isChecked = bondAppPrefs.privateSpace.generalNotificationsActive
        binding.switchSecret.isChecked = bondAppPrefs.privateSpace.secretNotificationsActive

        // Without a passcode, the controls still show their stored state but are greyed out, and
        // the listeners below are still attached.
        if (!privateSpaceHelper.hasPasscode()) {
            binding.switchGeneral.isEnabled = false
            binding.switchSecret.isEnabled = false
            binding.textGeneral.isEnabled = false
            binding.textSecret.isEnabled = false
        }

        // Each toggle is written to the prefs at once, with no separate save step.
        binding.switchGeneral.setOnCheckedChangeListener { _, checked ->
            bondAppPrefs.privateSpace.generalNotificationsActive = checked
        }

        binding.switchSecret.setOnCheckedChangeListener { _, checked ->
            bondAppPrefs.privateSpace.secretNotificationsActive = checked
        }
    }
}
