/*
 * Guides the user through the Bluetooth prerequisites reported by
 * BluetoothHelper.checkRequirementsNeeded: missing permissions first, then Bluetooth being
 * switched off. checkRequirements runs in onStart and after both the permission dialog and the
 * system enable-Bluetooth activity return, and either picks a screen or fires the enable request.
 * Once nothing is missing, it writes true under HAS_BLE_REQUIREMENTS into the previous back stack
 * entry's SavedStateHandle and pops itself. onViewCreated sets that key to false first and must
 * run before onStart so the handle is initialized.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.heartble.bluetooth.utils.BleRequirement
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.SavedStateHandle

import app.databinding.BluetoothPermissionsBinding
import com.quabenor.solvera.R.string as HeartStringResources

class BluetoothPermissionsFragment : BluetoothPermissionsFragmentBase() {

    companion object {
        const val HAS_BLE_REQUIREMENTS = "has_ble_requirements"
    }

    private var _binding: BluetoothPermissionsBinding? = null
    private val binding get() = _binding!!

    private lateinit var savedStateHandle: SavedStateHandle

    /**
     * False until the system enable-Bluetooth request has been launched once; after that, a
     * refused request leads to the explanatory screen instead of an automatic relaunch.
     */
    private var shouldShowEnableBleRationale: Boolean = false

    /**
     * Both launchers ignore their result and simply re-check, since checkRequirements reads the
     * current state directly.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), { checkRequirements() })

    private val enableBleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), {
        checkRequirements()
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BluetoothPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        checkRequirements()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Throws if there is no previous back stack entry, so this screen must be reached from
        // another destination.
        savedStateHandle = navController.previousBackStackEntry!!.savedStateHandle
        savedStateHandle[HAS_BLE_REQUIREMENTS] = false
    }

    /**
     * Check that we meet requirements for app to operate and handle any action needed to complete
     * them, all state is reflected with UI updates.
     *
     * List of requirements:
     * - Needed permissions, to connect to bluetooth devices
     * - Bluetooth is enabled
     */
    private fun checkRequirements() {

        val requirements = BluetoothHelper.checkRequirementsNeeded(requireContext())

        val needsBlePermissions = requirements.contains(BleRequirement.BLE_PERMISSIONS)
        val needsEnableBle = requirements.contains(BleRequirement.ENABLE_BLE)

        // With nothing missing, the screen never shows content; for example, on a start with
        // Bluetooth on and permissions granted, it pops right away from onStart.
        if (!needsBlePermissions && !needsEnableBle) {
            // Permission is now granted, return back
            savedStateHandle[HAS_BLE_REQUIREMENTS] = true
            findNavController().popBackStack()
            return
        }

        when {
            // is the permission missing
            needsBlePermissions && shouldShowRequestPermissionRationale() -> {
                showAllowBluetoothPermission()
            }
            // missing but don't show
            needsBlePermissions -> {
                showBluetoothPermissionDenied()
            }
            // do we need to show rational to enable bluetooth
            !shouldShowEnableBleRationale -> {
                triggerEnableBleIntent()
            }
            else -> {
                showEnableBluetooth()
            }
        }
    }

    private fun goToPermissionSettings() {
        // Go to the app settings
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        startActivity(intent)
    }

    private fun shouldShowRequestPermissionRationale(): Boolean {
        val permissions = BluetoothHelper.getBluetoothPermissions(true)

        // Starts true and ANDs each permission, so the result is true only when the platform wants
        // a rationale for every requested permission; one without it sends the user to the
        // settings screen instead.
        var needRationale = true
        for (permission in permissions) {
            needRationale = needRationale && shouldShowRequestPermissionRationale(permission)
        }
        return needRationale
    }

    private fun showAllowBluetoothPermission() {
        binding.apply {
            btnPermissions.setText(HeartStringResources.btn_bluetooth_permission_required)
            permissionsTitle.setText(HeartStringResources.bluetooth_permission_title)
            permissionsSubtitle.setText(HeartStringResources.bluetooth_permission_allow_description)

            // The permission result re-runs checkRequirements, which moves on to the
            // Bluetooth-enable step once permissions are granted.
            btnPermissions.setOnClickListener {
                // Request permission
                requestPermissionLauncher.launch(BluetoothHelper.getBluetoothPermissions(true))
            }
        }
    }

    private fun showBluetoothPermissionDenied() {
        binding.apply {
            btnPermissions.setText(HeartStringResources.btn_update_settings)
            permissionsTitle.setText(HeartStringResources.bluetooth_permission_title)
            permissionsSubtitle.setText(HeartStringResources.bluetooth_permission_denied_description)

            // Setup open app settings and retry for bluetooth connection
            btnPermissions.setOnClickListener {
                goToPermissionSettings()
            }
        }
    }

    private fun showEnableBluetooth() {
        binding.apply {
            btnPermissions.setText(HeartStringResources.btn_enable_bluetooth)
            permissionsTitle.setText(HeartStringResources.bluetooth_not_enabled)
            permissionsSubtitle.setText(HeartStringResources.bluetooth_needed)

            // Ask the system to enable bluetooth
            btnPermissions.setOnClickListener {
                triggerEnableBleIntent()
            }
        }
    }

    private fun triggerEnableBleIntent() {
        // Set before launching so every later check with Bluetooth still off shows the explanatory
        // screen rather than launching again.
        shouldShowEnableBleRationale = true
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        enableBleResult.launch(intent)
    }
}
