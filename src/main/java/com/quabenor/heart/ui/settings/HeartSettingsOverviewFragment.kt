/*
 * Shows the settings overview screen: it inflates a view binding, collects view-model flows to
 * show the user's name and photo, the paired or unpaired battery area, and the last known battery
 * level with its age. It also starts or stops the paired-device scan as the Bluetooth state
 * changes. Click listeners navigate to profile, device, tutorial and help screens, and the device
 * item picks its destination from the current pairing state. The binding is valid only from
 * onCreateView until onDestroyView, and scanning is stopped whenever the fragment stops.
 */
package com.quabenor.heart.ui.settings

import app.analytics.HeartAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewViewModel
import app.ui.binding.DeviceSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class HeartSettingsOverviewFragment : BaseHeartSettingsOverviewFragment() {

    @Inject lateinit var heartAnalytics: HeartAnalytics

    private var _binding: DeviceSettingsBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: SettingsOverviewViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DeviceSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to views that have been destroyed.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // flowWithLifecycle restarts the Bluetooth-state collector when the fragment is started
        // again, so the scan can resume after this stop.
        viewModel.stopScanForPairedDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // `lifecycle` here is the fragment's lifecycle, so collection is active only while
                // it is at least STARTED.
                viewModel.userFlow.flowWithLifecycle(lifecycle).collect { user ->
                    binding.textUserName.setText(user.userProfile.name)
                    binding.userPhoto.setPhoto(user)
                }
            }
            launch {
                // Unlike the other collectors, this one is not wrapped in flowWithLifecycle, so it
                // runs for the whole life of the view's coroutine scope.
                viewModel.isPairedFlow.collect {
                    if (it) {
                        binding.pairedBatteryLayout.visibility = View.VISIBLE
                        binding.textUnpairedBattery.visibility = View.GONE
                    } else {
                        binding.pairedBatteryLayout.visibility = View.GONE
                        binding.textUnpairedBattery.visibility = View.VISIBLE
                    }
                }
            }

            launch {
                viewModel.bleEnabledState.flowWithLifecycle(lifecycle).collect {
                    if (it) {
                        // Bluetooth is on: scan for the paired device to update battery status
                        viewModel.scanForPairedDevice()
                    } else {
                        // Bluetooth is off: scanning is not possible
                        viewModel.stopScanForPairedDevice()
                    }
                }
            }
            // receive battery info
            launch {
                viewModel.batteryInfoState.flowWithLifecycle(lifecycle).collect {
                    Timber.d("battery info received: $it")
                    // Missing or invalid battery info shows an explanatory text and hides both the
                    // level indicator and the update time.
                    if (it == null || !it.isValid()) {
                        binding.textUnknownBattery.visibility = View.VISIBLE
                        // The message depends on isAlwaysAdvertising(): a device that always
                        // advertises but is not heard may simply be out of range.
                        binding.textUnknownBattery.text = if (viewModel.isAlwaysAdvertising()) {
                            getString(R.string.might_not_be_nearby)
                        } else {
                            getString(R.string.debug_device_info_placeholder)
                        }
                        binding.braceletStatus.visibility = View.GONE
                        binding.batteryLastUpdated.visibility = View.GONE
                    } else {
                        binding.textUnknownBattery.visibility = View.GONE
                        binding.braceletStatus.visibility = View.VISIBLE
                        binding.batteryLastUpdated.visibility = View.VISIBLE
                        binding.braceletStatus.setBatteryLevel(it.lastKnownBatteryLevel, false, false)
                        val duration = Duration.between(
                            it.lastKnownBatteryLevelInstant, Instant.now()
                        )
                        // toMinutes truncates toward zero, so 90 seconds gives 1 and shows "just
                        // now", while 150 seconds gives 2 and shows the minutes text. A timestamp
                        // in the future gives a negative value and also shows "just now".
                        val minutes = duration.toMinutes()
                        binding.batteryLastUpdated.text = if (minutes > 1) {
                            getString(R.string.updated_x_mins_min, minutes)
                        } else {
                            getString(R.string.just_now)
                        }
                    }
                }
            }

            binding.settingsProfileItem.setOnClickListener { onUserClick(it) }
            binding.settingsMyHeartItem.setOnClickListener { onPairedDeviceClick(it) }
            binding.settingsTutorialsItem.setOnClickListener { onTutorialClick(it) }
            binding.settingsHelpItem.setOnClickListener { onHelpClick(it) }
            binding.textAppVersion.text = getString(
                R.string.version_x,
                "10.5.1",
                "317"
            )
        }
    }

    private fun onTutorialClick(view: View) {
        findNavController().navigate(SettingsNavDirections.actionGlobalTutorial())
    }

    private fun onPairedDeviceClick(view: View) {
        // Pairing is checked at click time, so an unpaired user is sent to the connect intro
        // instead of the device settings.
        if (viewModel.isPaired()) {
            findNavController().navigate(SettingsNavDirections.toHeartSettingsDeviceFragment())
        } else {
            findNavController().navigate(SettingsNavDirections.actionGlobalConnectIntro())
        }
    }

    private fun onUserClick(view: View) {
        findNavController().navigate(SettingsNavDirections.toHeartSettingsUserFragment())
    }

    private fun onHelpClick(view: View) {
        findNavController().navigate(SettingsNavDirections.toHeartSettingsHelpFragment())
    }
}
