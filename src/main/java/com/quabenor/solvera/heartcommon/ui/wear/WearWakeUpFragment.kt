/*
 * Waits for a worn heart device to connect over Bluetooth, then sends the user to the next screen
 * based on the result. Each time the screen starts, it checks Bluetooth requirements and opens a
 * permissions screen if any are missing. Those screens report back through this entry's saved
 * state, and a false result leaves this screen. While the view is at least STARTED, it collects
 * two view-model flows: the Bluetooth-enabled flow starts or stops scanning, and the connection
 * flow picks the next destination.
 */
package com.quabenor.solvera.heartcommon.ui.wear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.heartble.bluetooth.utils.BleRequirement as BluetoothRequirement
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper as BluetoothRequirements
import com.quabenor.solvera.heartcommon.databinding.FragmentWearWakeUpBinding
import com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearWakeUpState
import com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearWakeUpViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class WearWakeUpFragment : DaggerFragment() {

    private var _binding: FragmentWearWakeUpBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<WearWakeUpViewModel> { viewModelFactory }
    private val args by navArgs<WearWakeUpFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers attach to this back stack entry, not to the view, so results from the
        // permissions screens are caught even when no view exists. Each key is removed once read,
        // so a result is handled once and not replayed later.
        val navBackStackEntry = findNavController().currentBackStackEntry!!
        navBackStackEntry.savedStateHandle.getLiveData<Boolean>("location_permissions_granted")
            .observe(navBackStackEntry) { permissionsGranted ->
                navBackStackEntry.savedStateHandle.remove<Boolean>("location_permissions_granted")
                if (!permissionsGranted) findNavController().navigateUp()
            }
        navBackStackEntry.savedStateHandle.getLiveData<Boolean>("has_ble_requirements")
            .observe(navBackStackEntry) { permissionsGranted ->
                navBackStackEntry.savedStateHandle.remove<Boolean>("has_ble_requirements")
                if (!permissionsGranted) findNavController().navigateUp()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWearWakeUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Missing Bluetooth permission or disabled Bluetooth takes priority over location. For
        // example, a result of {LOCATION_PERMISSIONS, ENABLE_BLE} opens the Bluetooth permissions
        // screen, and the location screen opens only when neither Bluetooth item is present.
        with(BluetoothRequirements.checkRequirementsNeeded(requireContext())) {
            if (any { it == BluetoothRequirement.BLE_PERMISSIONS || it == BluetoothRequirement.ENABLE_BLE })
                findNavController().navigate(WearWakeUpFragmentDirections.toBluetoothPermissionsFragmentWear())
            else if (contains(BluetoothRequirement.LOCATION_PERMISSIONS))
                findNavController().navigate(WearWakeUpFragmentDirections.toBluetoothLocationPermissionsFragmentWear())
        }
    }

    override fun onStop() {
        super.onStop()
        // Scanning stops whenever the screen leaves STARTED, matching the cancellation of the
        // collectors in onViewCreated.
        viewModel.stopScanForPairedDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both flags on the previous screen's saved state are reset to false first, so that screen
        // never sees a stale true; only the Connected branch sets the connected flag back to true.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("WEARING", false)
        findNavController().previousBackStackEntry?.savedStateHandle?.set(WEAR_HEART_CONNECTED, false)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The block reruns on every return to STARTED. Coming back from the DFU screen
                // therefore calls onDfuResponse before any state is collected again.
                if (viewModel.isWaitingForDfu())
                    viewModel.onDfuResponse()

                // Scanning follows the Bluetooth-enabled flow, so turning Bluetooth off mid-wait
                // stops the scan, and turning it back on restarts it.
                launch {
                    viewModel.bleEnabledState.collect {
                        if (it)
                            viewModel.scanForPairedDevice()
                        else
                            viewModel.stopScanForPairedDevice()
                    }
                }

                launch {
                    viewModel.connectedState.collect {
                        when (it) {
                            WearWakeUpState.Connected -> {
                                findNavController().previousBackStackEntry?.savedStateHandle?.set(WEAR_HEART_CONNECTED, true)

                                findNavController().navigate(
                                    WearWakeUpFragmentDirections.toWearReadyFragment(
                                        args.pattern
                                    )
                                )
                            }
                            // Nothing to do while still connecting
                            WearWakeUpState.Connecting -> Unit
                            WearWakeUpState.Timeout -> findNavController().navigate(
                                WearWakeUpFragmentDirections.toWearTimeoutFragment(args.pattern)
                            )
                            // The waiting flag is set after navigating away. When this screen
                            // starts again, the check at the top of the repeat block sees the flag
                            // and calls onDfuResponse.
                            WearWakeUpState.Dfu -> {
                                findNavController().navigate(WearWakeUpFragmentDirections.toDfu())
                                viewModel.onWaitingForDfu()
                            }
                            WearWakeUpState.DfuNeedsBattery -> findNavController().navigate(
                                WearWakeUpFragmentDirections.toDfuNeedsBattery()
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The key under which the previous screen's saved state receives the connection result.
         */
        const val WEAR_HEART_CONNECTED = "WEAR_HEART_CONNECTED"
    }
}
