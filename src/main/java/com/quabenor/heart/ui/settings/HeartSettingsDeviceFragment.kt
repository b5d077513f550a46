/*
 * Shows a settings screen for the paired heart device: its stored firmware version, a downgrade
 * action, a disconnect action and a battery status label. The view binding exists only between
 * onCreateView and onDestroyView, and onViewCreated wires the clicks and the flow collectors.
 * While the view is at least STARTED, three collectors react to the view model. Bluetooth state
 * starts or stops the paired-device scan, UI state shows or hides the downgrade button, and
 * battery info sets the label text. Disconnecting first unpairs through the view model and then
 * resets navigation to the graph's start destination.
 */
package com.quabenor.heart.ui.settings

import org.threeten.bp.Instant
import org.threeten.bp.Duration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.heart.R
import com.quabenor.heart.extensions.DialogOptions
import com.quabenor.heart.extensions.showDialog
import com.quabenor.heart.ui.settings.viewmodels.SettingsDeviceViewModel
import app.ui.binding.FirmwareSettingsBinding
import kotlinx.coroutines.launch
import timber.log.Timber

class HeartSettingsDeviceFragment : BaseHeartSettingsDeviceFragment() {
    private var _binding: FirmwareSettingsBinding? = null

    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!
    internal val viewModel: SettingsDeviceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FirmwareSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment instance
        // itself may remain, for example on the back stack.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Stops scanning whenever the fragment leaves the foreground. The Bluetooth collector
        // below restarts the scan on the next STARTED if Bluetooth is enabled.
        viewModel.stopScanForPairedDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonDowngrade.setOnClickListener {
            viewModel.downgrade()
        }
        binding.buttonDisconnect.setOnClickListener {
            activity?.showDialog(
                DialogOptions(
                    title = getString(R.string.disconnect_dialog_title),
                    message = getString(R.string.disconnect_dialog_message),
                    confirmValue = getString(R.string.confirm_btnText),
                    cancelValue = getString(android.R.string.cancel),
                    lambdaForConfirm = {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Navigation waits until unpair returns. Because this coroutine runs
                            // in the view lifecycle scope, it is cancelled if the view is
                            // destroyed first.
                            viewModel.unpair()

                            val startDestinationFragmentId =
                                findNavController().graph.startDestinationId

                            // Pops every entry down to and including the start destination, then
                            // pushes a fresh start destination, so Back cannot return to this
                            // screen.
                            findNavController().navigate(
                                startDestinationFragmentId,
                                null,
                                navOptions {
                                    popUpTo(startDestinationFragmentId) {
                                        inclusive = true
                                    }
                                }
                            )
                        }
                    },
                )
            )
        }
        // Read once from stored preferences when the view is created, so it does not update while
        // the screen is open. A missing version leaves the label empty.
        binding.textFwVersion.text =
            BleHeartPrefs(requireContext()).pairedDeviceFirmwareVersion?.toPrettyString() ?: ""

        viewLifecycleOwner.lifecycleScope.launch {
            // Each child collector is cancelled while the view lifecycle is below STARTED and
            // relaunched, receiving the current value again, each time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.bleEnabledState.collect { bleEnabled ->
                        if (bleEnabled) {
                            viewModel.scanForPairedDevice()
                        } else {
                            viewModel.stopScanForPairedDevice()
                        }
                    }
                }

                launch {
                    viewModel.uiState.collect { uiState ->
                        binding.buttonDowngrade.isVisible = uiState.showDowngrade
                    }
                }

                launch {
                    viewModel.batteryInfoState.collect {

                        Timber.d("battery info received: $it")

                        val batteryInfo = it
                        // A missing or invalid reading falls back to one of two messages, chosen
                        // by whether the device is always advertising.
                        if (batteryInfo == null || !batteryInfo.isValid()) {
                            binding.batteryLevelLabel.text =
                                if (viewModel.isAlwaysAdvertising()) getString(R.string.battery_level_label_advertising_infinite) else getString(
                                    R.string.battery_level_label_battery_not_found
                                )
                        } else {
                            // The age is measured only when a value is collected. The label does
                            // not refresh until a new value arrives or the collector is
                            // relaunched.
                            val duration = Duration.between(
                                batteryInfo.lastKnownBatteryLevelInstant, Instant.now()
                            )

                            // Once duration.seconds / 60 exceeds 1, the label shows minutes since the
                            // last poll. Otherwise it shows only the level, e.g. "85%".
                            binding.batteryLevelLabel.text =
                                if (duration.seconds / 60 > 1) {
                                    getString(
                                        R.string.battery_summary_last_poll_minutes_ago,
                                        duration.seconds / 60,
                                        batteryInfo.lastKnownBatteryLevel
                                    )
                                } else {
                                    "${batteryInfo.lastKnownBatteryLevel}%"
                                }
                        }
                    }
                }


            }
        }
    }
}
