/*
 * Waits on this screen until a paired device connects, then hands the outcome back to the previous
 * screen. onCreate listens for results that the permission screens write into this entry's saved
 * state, and leaves the screen if any of them reports false. onStart sends the user to those
 * screens while Bluetooth or location requirements are missing. onStop pauses scanning, and
 * onStart resumes it. Once the view exists, coroutines follow the view model: Bluetooth state
 * starts or stops the scan, and connection state either returns success through the previous
 * entry's saved state or moves to the timeout screen.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.WakeUpBinding
import com.quabenor.solvera.R.string as HeartStringResources
import com.quabenor.solvera.heartble.bluetooth.utils.BleRequirement
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper
import com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpState
import com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeUpViewModel
import kotlinx.coroutines.launch

class WakeUpFragment : WakeUpFragmentBase() {

    private var _binding: WakeUpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: WakeUpViewModel by viewModels()
    private val args: WakeUpFragmentArgs by navArgs()
    /**
     * True from onStop until onStart resumes the scan. On the first onStart it is false, so the
     * Bluetooth collector is the only one that starts a scan.
     */
    private var scanStoppedOnStop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The permission screens write their results into this entry's savedStateHandle. The entry
        // also acts as the lifecycle owner for these observers.
        val currentBackStackEntry = findNavController().currentBackStackEntry!!
        val savedStateHandle = currentBackStackEntry.savedStateHandle

        savedStateHandle.getLiveData<Boolean>("location_permissions_granted").observe(
            currentBackStackEntry
        ) { granted ->
            savedStateHandle.remove<Boolean>("location_permissions_granted")
            // The key is removed before it is checked, so a stored result is acted on once and not
            // delivered again when the observer re-attaches.
            if (!granted) {
                // Permissions denied, go back
                findNavController().navigateUp()
            }
        }

        savedStateHandle.getLiveData<Boolean>("has_ble_requirements").observe(
            currentBackStackEntry
        ) { hasRequirements ->
            savedStateHandle.remove<Boolean>("has_ble_requirements")
            // Same rule as the location result: the value is consumed first, and false pops this
            // screen.
            if (!hasRequirements) {
                // Requirements not met, go back
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = WakeUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding views
        // that are gone.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Verify BLE status
        val requirements =
            BluetoothHelper.checkRequirementsNeeded(requireContext())
        // Branch order sets priority. If ENABLE_BLE and LOCATION_PERMISSIONS are both missing, the
        // Bluetooth screen opens first. Location is checked on the next onStart, after returning.
        when {
            requirements.contains(BleRequirement.BLE_PERMISSIONS) ||
                    requirements.contains(BleRequirement.ENABLE_BLE) -> {
                // Ask for the missing Bluetooth requirements
                val action =
                    WakeUpTimeoutDirections.toBluetoothPermissionsFragmentWakeUp()
                findNavController().navigate(action)
            }
            requirements.contains(BleRequirement.LOCATION_PERMISSIONS) -> {
                // Ask for the missing location permissions
                val action =
                    WakeUpTimeoutDirections.toBluetoothLocationPermissionsFragmentWakeUp()
                findNavController().navigate(action)
            }
            scanStoppedOnStop -> {
                // Resume the scan stopped in onStop. The Bluetooth collector may have started one
                // meanwhile (a recreated view, Bluetooth turned back on), and the scanner refuses a
                // second start with the same callback, so that one is stopped first.
                scanStoppedOnStop = false
                viewModel.stopScanForPairedDevice()
                viewModel.scanForPairedDevice()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Scanning stops while the screen is not visible. It restarts in onStart once the
        // requirements are met, or when bleEnabledState emits true again.
        viewModel.stopScanForPairedDevice()
        // Set whether or not a scan was actually running, so the next onStart that meets all
        // requirements always restarts it.
        scanStoppedOnStop = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize state
        val prevSavedStateHandle = findNavController().previousBackStackEntry?.savedStateHandle
        // The previous screen reads false unless a Connected state later overwrites it with true.
        // With no previous entry, nothing is written.
        prevSavedStateHandle?.set(WAKE_UP_SUCCESS, false)

        // These coroutines are tied to the view lifecycle, so they are cancelled in onDestroyView
        // and started again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            whenCreated {
                // In the waiting-for-DFU case the screen always leaves at once. Only with
                // retryAfterDfu does it first report DFU_SUCCESS as true to the previous entry.
                if (viewModel.waitingForDfu) {
                    if (args.retryAfterDfu) {
                        // Report the DFU success and return to the previous screen
                        findNavController().also {
                            val dfuPrevSavedStateHandle =
                                it.previousBackStackEntry?.savedStateHandle
                            dfuPrevSavedStateHandle?.set(DFU_SUCCESS, true)
                            it.navigateUp()
                        }
                    } else {
                        findNavController().navigateUp()
                    }
                }

                // Observe viewModel flows
                launch {
                    // Each true emission starts a scan and each false emission stops it. This is
                    // how scanning resumes after Bluetooth is turned back on while the screen is
                    // visible.
                    viewModel.bleEnabledState.collect { enabled ->
                        if (enabled) {
                            // Start scanning the paired device
                            viewModel.scanForPairedDevice()

                        } else {
                            viewModel.stopScanForPairedDevice()
                        }
                    }
                }

                launch {
                    viewModel.connectedState.collect {
                        when (it) {
                            // Connected is the only state that reports success.
                            WakeUpState.Connected -> {
                                // Paired device connected now,
                                // return to the main flow
                                findNavController().also {
                                    val wakeUpPrevSavedStateHandle =
                                        it.previousBackStackEntry?.savedStateHandle
                                    // The true value replaces the false written at view creation,
                                    // so the previous screen sees the wake-up as successful.
                                    wakeUpPrevSavedStateHandle?.set(WAKE_UP_SUCCESS, true)
                                    it.navigateUp()
                                }
                            }
                            WakeUpState.Searching -> {
                                // Do nothing
                            }
                            // The timeout screen receives this screen's own retryAfterDfu argument
                            // unchanged.
                            WakeUpState.Timeout -> {
                                // Scanning timeout
                                findNavController().navigate(
                                    WakeUpTimeoutDirections.toWakeUpTimeoutFragment(
                                        retryAfterDfu = args.retryAfterDfu
                                    )
                                )
                            }
                            WakeUpState.Dfu -> {
                                // Ignored on this screen

                            }
                            WakeUpState.BatteryNeeded -> {
                                // Ignored on this screen
                            }
                        }
                    }
                }
            }
        }

        // Show wake up info
        binding.wakeUpSubtitle.setText(
            if (viewModel.isOnOldFirmware) {
                // The subtitle depends on isOnOldFirmware: true shows wake_up_info_101, false
                // shows wake_up_info_102.
                getString(HeartStringResources.wake_up_info_101)
            } else {
                getString(HeartStringResources.wake_up_info_102)
            }
        )
    }

    /**
     * Keys in the previous back stack entry's savedStateHandle that carry this screen's outcome
     * back to it.
     */
    companion object {
        const val DFU_SUCCESS = "DFU_SUCCESS"
        const val WAKE_UP_SUCCESS = "WAKE_UP_SUCCESS"
    }
}
