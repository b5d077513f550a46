/*
 * Runs a loop between the view model and the system. A tap goes to the view model, whose click
 * events come back as a ClickAction that launches a permission request or a settings screen.
 * checkPermissions runs on every resume and after a fully granted request. It either tells the
 * host Listener that everything is granted or pushes the first missing requirement into the view
 * model, whose title, description and button texts are shown while the view is started.
 */
package com.quabenor.solvera.bondtouchcommon.connect

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.hardware.BluetoothScanUtils
import app.ui.connect.FragmentConnectPermissionsBinding
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectPermissionsViewModel
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectPermissionsViewModel.ClickAction
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectPermissionsViewModel.PermissionsState
import com.quabenor.solvera.bondtouchcommon.helpers.EventObserver
import com.quabenor.solvera.bondtouchcommon.helpers.PermissionDialogs
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Asks for what the scan needs (Bluetooth permissions from S on, location permission and location
 * services before), and tells the host activity once everything is granted.
 */
class ConnectPermissionsFragment : ConnectPermissionsFragmentBase() {

    /**
     * The host activity must implement this. checkPermissions casts with as?, so a host without it
     * is never told that everything was granted.
     */
    interface Listener {
        fun onPermissionsGranted()
    }

    /**
     * Set only between onCreateView and onDestroyView. Reading binding outside that window throws.
     */
    private var _binding: FragmentConnectPermissionsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: ConnectPermissionsViewModel by viewModels()

    /**
     * One launcher serves both location and Bluetooth requests, so the denial branches use the SDK
     * level to tell which one was asked. It is created at construction because
     * registerForActivityResult must be called before the fragment is created.
     */
    private val requestPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            Timber.d("Permissions result: $result")
            // all() is also true for an empty map. checkPermissions then reads the real permission
            // state instead of trusting the result.
            if (result.values.all { it }) {
                checkPermissions()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                viewModel.setPermissionState(PermissionsState.BluetoothPermissionNotGranted)
            } else {
                viewModel.setPermissionState(PermissionsState.LocationPermissionNotGranted)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConnectPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonPermissions.setOnClickListener { viewModel.onButtonClicked() }

        viewModel.clickEvents.observe(viewLifecycleOwner, EventObserver { onClickAction(it) })

        // repeatOnLifecycle cancels these collectors on stop and restarts them on start. Each
        // collect suspends its coroutine, so the three flows need separate launches to be
        // collected side by side.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.textTitle.collect { binding.textPermissionsMain.setText(it) } }
                launch { viewModel.textDescription.collect { binding.textPermissionsSub.setText(it) } }
                launch { viewModel.textButton.collect { binding.buttonPermissions.setText(it) } }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Settings may have been changed while the app was in the background.
        checkPermissions()
    }

    private fun onClickAction(action: ClickAction) {
        when (action) {
            ClickAction.REQUEST_LOCATION_PERMISSIONS -> requestPermissions.launch(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            )
            ClickAction.REQUEST_BLUETOOTH_PERMISSIONS -> requestPermissions.launch(PermissionDialogs.getBluetoothPermissions())
            ClickAction.SETTINGS_PERMISSIONS -> PermissionDialogs.requestPermissionSettings(requireActivity())
            ClickAction.SETTINGS_LOCATION -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    private fun checkPermissions() {
        val context = requireContext()
        // On S and above only the Bluetooth permissions count. Below S the location permission is
        // checked before location services, and only the first gap is reported. Example: on an
        // older release with location granted but location switched off, missing is
        // LocationServicesNotEnabled.
        val missing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (BluetoothScanUtils.hasBluetoothPermissions(context)) null
            else PermissionsState.BluetoothPermissionRequired
        } else if (!BluetoothScanUtils.hasLocationPermissions(context)) {
            PermissionsState.LocationPermissionRequired
        } else if (!BluetoothScanUtils.isLocationEnabled(context)) {
            PermissionsState.LocationServicesNotEnabled
        } else null

        // ConnectPermissionsActivity reacts by starting ConnectActivity and finishing.
        if (missing == null) {
            (activity as? Listener)?.onPermissionsGranted()
        } else if (viewModel.infoState.value !is PermissionsState.BluetoothPermissionNotGranted &&
            viewModel.infoState.value !is PermissionsState.LocationPermissionNotGranted
        ) {
            // A denial stays on screen (it points to the settings) until the permission is granted.
            viewModel.setPermissionState(missing)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
