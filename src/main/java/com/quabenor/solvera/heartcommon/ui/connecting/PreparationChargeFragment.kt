/*
 * Guides the user from the charging-preparation screen into Bluetooth setup. The Next button
 * checks which Bluetooth requirements are missing, then asks for permissions, asks to enable
 * Bluetooth or navigates straight on. Every result callback ends in goToNextScreen, which
 * re-checks the requirements and chooses the destination. A location-permission result stored
 * under "location_permissions_granted" in the back stack entry's SavedStateHandle also moves on
 * when it is true. The view binding exists only between onCreateView and onDestroyView.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.databinding.PreparationChargeBinding
import com.quabenor.solvera.heartble.bluetooth.utils.BleRequirement
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper

/**
 * Preparing for charging your device fragment
 */
class PreparationChargeFragment : BasePreparationChargeFragment() {

    private var _binding: PreparationChargeBinding? = null
    /**
     * Throws if read outside the view's lifetime, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Result launchers have to be registered while the fragment is being initialised, which is why
     * they are property initialisers and not set up in a click handler.
     */
    private val enableBleResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onEnableBleResult(it)
        }
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }

    /**
     * The result code is not examined; goToNextScreen checks again and sends the user to the
     * permissions screen if Bluetooth is still off.
     */
    private fun onEnableBleResult(result: ActivityResult) {
        goToNextScreen()
    }

    private fun onNextClick(view: View) {
        // Permissions come before enabling: when both are missing, only the permission request
        // runs, and its callback then asks to enable Bluetooth.
        val needs = BluetoothHelper.checkRequirementsNeeded(requireContext())
        when {
            needs.contains(BleRequirement.BLE_PERMISSIONS) -> {
                requestPermissionLauncher.launch(BluetoothHelper.getBluetoothPermissions(true))
                return
            }
            needs.contains(BleRequirement.ENABLE_BLE) -> {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                enableBleResult.launch(intent)
                return
            }
            else -> {
                goToNextScreen()
            }
        }
    }

    private fun onHowToChargeClick(view: View) {
        TutorialDirections.toTutorialNavBatteryGraph(true).also {
            findNavController().navigate(it)
        }
    }

    /**
     * Navigation depends only on the observed flag; the value read from the handle is not used.
     */
    private fun onLocationPermissionChanged(granted: Boolean) {
        findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("location_permissions_granted")
            .also {
                when {
                    // Only a granted result navigates; a denial leaves the user on this screen.
                    granted -> goToNextScreen()
                }
            }
    }

    private fun goToNextScreen() {
        val needs = BluetoothHelper.checkRequirementsNeeded(requireContext())
        when {
            // A missing Bluetooth permission or a disabled adapter outranks every other route, so
            // a denied request or a refused enable lands on the permissions screen.
            needs.any { it == BleRequirement.BLE_PERMISSIONS || it == BleRequirement.ENABLE_BLE } -> {
                TutorialDirections.toBluetoothPermissionsFragment()
                    .also {
                        findNavController().navigate(it)
                    }
            }
            // When this check passes, the location requirement is not looked at, so the user can
            // reach the companion search without location permission.
            BluetoothHelper.isCompanionDeviceManagerAvailable() -> {
                TutorialDirections.toBluetoothSearchingCompanion().also {
                    findNavController().navigate(it)
                }
            }
            needs.contains(BleRequirement.LOCATION_PERMISSIONS) -> {
                TutorialDirections.toBluetoothLocationPermissions().also {
                    findNavController().navigate(it)
                }
            }

            // Don't need any permissions to scan
            else -> {
                TutorialDirections.toBluetoothSearchingScan().also {
                    findNavController().navigate(it)
                }
            }
        }
    }

    /**
     * Callback handler for bluetooth permissions grants
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // Any denial goes straight to goToNextScreen, which routes to the permissions screen; an
        // empty map is treated like a full grant and falls through to the enable check.
        if (result.isNotEmpty() && result.values.any { !it }) {
            goToNextScreen()
            return
        }
        if (!BluetoothHelper.isBluetoothEnabled(requireContext())) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBleResult.launch(intent)
        } else {
            goToNextScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PreparationChargeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views, since the fragment object can outlive its view
        // while it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnHeartNext.setOnClickListener { onNextClick(it) }
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and added
        // again when the view is rebuilt; getLiveData also delivers a value that is already
        // stored, so a result set earlier fires again when the user returns.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "location_permissions_granted"
        )?.observe(
            viewLifecycleOwner
        ) {
            onLocationPermissionChanged(it)
        }
        binding.btnHowToCharge.setOnClickListener { onHowToChargeClick(it) }
    }
}
