/*
 * Runs companion-device pairing for bond devices as soon as the fragment is created, while its
 * view shows only a pulsing animation. Starting a pairing attempt first removes all existing
 * associations and closes current GATT links to bond devices. It then arms one fallback timer and
 * asks CompanionDeviceManager to match either of two name patterns. A found device opens the
 * system chooser, whose result either sends a DFU-named device to DfuActivity or passes the device
 * to the activity-scoped ConnectViewModel. The main-thread handler holds that single timer and is
 * cleared when an attempt starts, when a device is found while started, and in onDestroy.
 */
package com.quabenor.solvera.bondtouchcommon.connect

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceChecks
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants
import com.quabenor.solvera.bondtouchcommon.components.PulsarView
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel
import com.quabenor.solvera.bondtouchcommon.dfu.DfuActivity
import app.ui.connect.FragmentConnectSearchingBinding
import com.quabenor.solvera.R.color as Colors
import app.resources.ids.ViewIds
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Below API 26 creating this fragment throws from onCreate, because deviceManager and every
 * pairing request builder throw IllegalStateException on older versions.
 */
class CompanionPairingFragment : ConnectSearchingFragmentBase() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentConnectSearchingBinding? = null
    private lateinit var pulsarView: PulsarView

    private val viewModel: ConnectViewModel by activityViewModels()

    /**
     * Posts to the main looper; because removeCallbacksAndMessages(null) is used to cancel,
     * anything else posted here would be dropped too.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED, and startCompanionDevicePairing runs in onCreate.
     */
    @SuppressLint("MissingPermission")
    val getIntentSenderResult: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onSenderResult(it)
        }

    /**
     * Resolved on first use, which needs the fragment attached because of requireContext; the !!
     * turns a missing system service into an exception.
     */
    private val deviceManager by lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().getSystemService(CompanionDeviceManager::class.java)!!
        } else {
            throw IllegalStateException("OS version doesn't support companion pairing (we should not be here)")
        }
    }

    private val btManager by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    private val binding get() = _binding!!

    /**
     * Clean up existing companion associations
     */
    private fun cleanupAssociations() {
        // Each association is stopped from presence observation on API 31+ before it is
        // disassociated, so the chooser starts without leftovers from an earlier pairing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceManager.associations.forEach { assoc ->
                Timber.d("disassociating: %s:", assoc)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    deviceManager.stopObservingDevicePresence(assoc)
                }
                deviceManager.disassociate(assoc)
            }
        }
    }

    /**
     * Connects to each currently connected bond device and disconnects on the next state change
     */
    @SuppressLint("MissingPermission")
    private fun disconnectFromConnectedDevices() {
        val connectedDevices = getBondConnectedDevices()
        connectedDevices.forEach { device ->
            Timber.d("Pairing Companion: Connecting to: %s", device.address)
            // Connecting is only a way to get a BluetoothGatt handle for the device; autoConnect
            // false makes it a direct attempt rather than a background wait.
            device.connectGatt(
                requireContext(),
                false,
                object : BluetoothGattCallback() {
                    override fun onConnectionStateChange(
                        gatt: BluetoothGatt?,
                        status: Int,
                        newState: Int,
                    ) {
                        // Runs on the first state change whatever the status or new state, so the
                        // link is torn down once it connects or fails.
                        super.onConnectionStateChange(gatt, status, newState)
                        Timber.d("new status: %s, newState: %s", status, newState)
                        Timber.d("Pairing Companion: disconnecting from: %s", device.address)
                        // close after disconnect also frees the client handle; without it each
                        // pairing attempt would leave a GATT client open.
                        gatt?.disconnect()
                        gatt?.close()
                    }
                },
            )
        }
    }

    /**
     * Gets a list of all currently connected bond devices
     */
    @SuppressLint("MissingPermission")
    private fun getBondConnectedDevices(): List<BluetoothDevice> {
        // Only links on the GATT profile are considered, and the filter keeps those that
        // BleDeviceChecks accepts as bond devices.
        val connectedDevices = btManager.getConnectedDevices(BluetoothProfile.GATT)
        val solveRaDevices = connectedDevices.filter { BleDeviceChecks.isSolveRaDevice(it) }
        Timber.d("Connected Bond devices count: %s", solveRaDevices.size)
        solveRaDevices.forEach { device ->
            Timber.d("Connected device found: ADDRESS: %s", device.address)
        }
        return solveRaDevices
    }

    /**
     * Gets a list of all paired bond devices
     */
    @SuppressLint("MissingPermission")
    private fun getBondPairedDevices(): List<BluetoothDevice> {
        val bt = requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        // Order follows the adapter's bonded set, and tryToConnectToPairedDevice later takes the
        // first element.
        val pairedDevices = bt.adapter.bondedDevices.filter { BleDeviceChecks.isSolveRaDevice(it) }

        Timber.d("Paired Bond devices count: %s", pairedDevices.size)
        pairedDevices.forEach { device ->
            Timber.d("Bond Paired device found: ADDRESS: %s", device.address)
        }

        return pairedDevices
    }

    /**
     * Handles the result of the companion device chooser
     */
    private fun onSenderResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED are ignored, leaving the screen waiting with no
        // timer, since the timer was cancelled when the chooser opened.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Timber.d("Companion pairing: Select device received RESULT_OK")
                // The chooser returns a ScanResult for BLE filters; if the data or the extra is
                // missing, nothing further happens.
                result.data?.getParcelableExtra<ScanResult>(CompanionDeviceManager.EXTRA_DEVICE)?.let {
                    it.device.let { device ->
                        Timber.d("Companion pairing: Device selected: %s , %s", device.address, device.name)
                        // A device advertising a DFU name is handed to the update flow and the
                        // host activity finishes; the return skips presence observation and the
                        // view model.
                        if (SolveRaConstants.solveRaDfuDeviceNames().contains(device.name)) {
                            Timber.d("Companion pairing: Device selected is in dfu mode")
                            startActivity(DfuActivity.getIntent(requireContext(), device))
                            requireActivity().finish()
                            return
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            Timber.d("START OBSERVING....")
                            deviceManager.startObservingDevicePresence(device.address)
                        }
                        viewModel.onDeviceSelected(device)
                    }
                }
            }

            // Dismissing the chooser ends the whole connect activity rather than restarting the
            // scan.
            Activity.RESULT_CANCELED -> {
                Timber.d("Companion pairing: Select device received RESULT_CANCELED!")
                requireActivity().finish()
            }
        }
    }

    private fun onNoDevicesFound() {
        Timber.d("No devices found called.")
        // Timer and association callbacks can arrive late; once the fragment is destroyed its
        // state is below CREATED and the report is dropped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            viewModel.onNoDevicesFound()
        }
    }

    private fun onPairingTimeout() {
        Timber.d("Timeout called!")
        onNoDevicesFound()
    }

    /**
     * Fired by the 15 s timer when a bonded bond device existed at scan start.
     */
    private fun onPairedRetry() {
        tryToConnectToPairedDevice()
    }

    private fun startCompanionDevicePairing() {
        Timber.i("Starting companion device pairing")
        // Clears any earlier timer so only one fallback is pending for this attempt.
        handler.removeCallbacksAndMessages(null)
        // Cleanup and disconnects must come before associate so already connected or associated
        // devices do not interfere with the new scan.
        cleanupAssociations()
        disconnectFromConnectedDevices()

        val deviceFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BluetoothLeDeviceFilter.Builder()
                .setNamePattern(Pattern.compile(BOND_REGEX))
                .build()
        } else {
            throw IllegalStateException("OS version doesn't support companion pairing (we should not be here)")
        }

        val deviceFilterMore = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BluetoothLeDeviceFilter.Builder()
                .setNamePattern(Pattern.compile(BOND_MORE_REGEX))
                .build()
        } else {
            throw IllegalStateException("OS version doesn't support companion pairing (we should not be here)")
        }

        // Two filters in one request: a device matching either name pattern is offered in the
        // chooser.
        val pairingRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AssociationRequest.Builder()
                .addDeviceFilter(deviceFilter)
                .addDeviceFilter(deviceFilterMore)
                .build()
        } else {
            throw IllegalStateException("OS version doesn't support companion pairing (we should not be here)")
        }

        // The fallback depends on whether a bond device is already bonded. If one is, the first
        // bonded device is selected after 15 s. If none is, "no devices" is reported after 35 s.
        // Either timer is cancelled once the chooser is launched for a found device.
        val pairedDevices = getBondPairedDevices()
        if (pairedDevices.isNotEmpty()) {
            handler.postDelayed({
                onPairedRetry()
            }, SCAN_TIMEOUT_PAIRED)
        } else {
            handler.postDelayed({
                onPairingTimeout()
            }, SCAN_TIMEOUT)
        }

        // A null handler passes no Handler of its own for these callbacks; onFailure reports no
        // devices immediately, while the fallback timer stays armed.
        deviceManager.associate(pairingRequest, object : CompanionDeviceManager.Callback() {
            override fun onFailure(error: CharSequence?) {
                Timber.e("Device association failed: $error")
                onNoDevicesFound()
            }

            override fun onDeviceFound(chooserLauncher: IntentSender) {
                Timber.d("Companion pairing: On device found!")
                // If the fragment is not at least STARTED the found device is ignored and the
                // fallback timer keeps running.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    handler.removeCallbacksAndMessages(null)
                    getIntentSenderResult.launch(IntentSenderRequest.Builder(chooserLauncher).build())
                }
            }
        }, null)
    }

    private fun tryToConnectToPairedDevice() {
        Timber.d("tryToConnectToPairedDevice called!")
        val pairedDevices = getBondPairedDevices()
        // A device may have been unbonded since the scan began; then nothing is reported and the
        // screen keeps waiting.
        if (pairedDevices.isEmpty()) {
            Timber.d("No paired devices found")
            return
        }
        Timber.d("Found %s paired devices", pairedDevices.size)
        // With several bonded devices, the first in the adapter's bonded set wins, for example
        // index 0 of two.
        viewModel.onDeviceSelected(pairedDevices[0])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairing starts once per fragment creation, so a recreated fragment repeats the cleanup
        // and scan.
        startCompanionDevicePairing()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentConnectSearchingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("on Destroy called!!!!!")
        // Drops the pending fallback so onPairedRetry or onPairingTimeout cannot fire after the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up from the inflated view and started right away; it is not stopped in this
        // class.
        pulsarView = view.requireViewById(ViewIds.pulsar_view)
        pulsarView.setColor(ContextCompat.getColor(requireContext(), Colors.rippleColorDark))
        pulsarView.start()
    }

    companion object {
        /**
         * Scan timeout used when no bond device is paired yet
         */
        const val SCAN_TIMEOUT = 35000L

        /**
         * Delay after which an already paired bond device is used instead
         */
        const val SCAN_TIMEOUT_PAIRED = 15000L

        /**
         * In BOND_REGEX the _DFU suffix is optional, and in BOND_MORE_REGEX the final e is
         * optional, so each pattern covers two name spellings.
         */
        private const val BOND_REGEX = "BOND(_DFU)?"
        private const val BOND_MORE_REGEX = "Bond More?"
    }
}
