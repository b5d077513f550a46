/*
 * Gates a navigation flow on location: one screen whose title, subtitle and single button change
 * to ask the user to turn location on, to grant the fine location permission, or to open app
 * settings after a denial. checkRequirements picks the screen. It runs from onStart, from a
 * broadcast receiver whenever location providers change while the fragment is started, and after
 * the permission dialog returns. When both conditions hold, it writes true under
 * PERMISSIONS_GRANTED into the previous back stack entry's SavedStateHandle and pops itself, so
 * the calling destination can read the outcome. onViewCreated must run before onStart because it
 * initializes that handle.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.navigation.fragment.findNavController
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.SavedStateHandle

import app.databinding.BluetoothLocationPermissionsBinding
import com.quabenor.solvera.R.string as HeartStringResources
import timber.log.Timber

class BluetoothLocationPermissionsFragment : BluetoothLocationPermissionsFragmentBase() {

    companion object {
        /**
         * Key the previous destination reads from its SavedStateHandle; it holds false while this
         * screen is showing and becomes true only just before the pop in onPermissionsGranted.
         */
        const val PERMISSIONS_GRANTED = "location_permissions_granted"
    }

    private var _binding: BluetoothLocationPermissionsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every show* method reads it, so those
     * methods must only run while the view exists.
     */
    private val binding get() = _binding!!

    // Instance of LocationManager to interact with Location system service.
    private val locationManager: LocationManager by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first access with no locking, so it must only be read from one thread;
        // requireContext throws if the fragment is not attached at that moment.
        requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires; the result map is passed to
     * onLocationPermissionResult.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onLocationPermissionResult)

    private val locationChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Re-evaluates whenever a provider is toggled, so turning location on in system
            // settings updates the screen or pops it without any tap.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.action)) {
                checkRequirements()
            }
        }
    }

    private lateinit var savedStateHandle: SavedStateHandle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BluetoothLocationPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Register for broadcasts when a provider is enabled/disabled.
        requireContext().registerReceiver(
            locationChangedReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )

        // Runs every time the fragment becomes visible, including on return from the settings
        // screens the button opens, so changes made there are picked up.
        checkRequirements()
    }

    override fun onStop() {
        super.onStop()
        // Make sure we unregister.
        try {
            // Pairs with the registration in onStart; any failure is logged and swallowed so
            // stopping carries on.
            requireActivity().unregisterReceiver(locationChangedReceiver)
        } catch (e: Exception) {
            Timber.w("onDestroy: Error unregistering receiver")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Throws if this fragment has no previous back stack entry, so it must be navigated to
        // from another destination; the handle must be set here before onStart calls
        // checkRequirements.
        savedStateHandle = navController.previousBackStackEntry!!.savedStateHandle
        // Reset to false so a caller reading the key after back navigation sees false unless
        // onPermissionsGranted ran.
        savedStateHandle[PERMISSIONS_GRANTED] = false
    }

    /**
     * Check that we meet requirements for app to operate and handle any action needed to complete
     * them, all state is reflected with UI updates.
     *
     * List of requirements:
     * - Location needs to be enabled, to scan for bluetooth devices
     * - Location permission needs to be granted, also needed to scan for bluetooth devices
     */
    private fun checkRequirements() {
        // Before Android 9, location counts as enabled when the network or GPS provider is on
        val locationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManagerCompat.isLocationEnabled(locationManager)
        } else {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        val needsLocationPermission = needsPermission()

        // Order matters: with location off and the permission also missing, the enable-location
        // screen is shown first, and the permission screen only after location is switched on.
        when {
            !locationEnabled -> {
                showEnableLocation()
            }
            needsLocationPermission -> {
                showAllowLocationPermission()
            }
            else -> {
                onPermissionsGranted()
            }
        }
    }

    private fun goToPermissionSettings() {
        // Go to the app settings
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

        intent.data =
            Uri.fromParts("package", requireActivity().packageName, null)
        startActivity(intent)
    }

    /**
     * Check whether the fine location permission is still needed
     * @return true if it is not granted on Android versions before 12.
     */
    private fun needsPermission(): Boolean = when {
        // Only fine location is checked, so holding just the coarse permission still counts as
        // needing it.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
            (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                    != PackageManager.PERMISSION_GRANTED)
        }
        // android 12 doesn't need this permission
        else -> false
    }

    private fun onPermissionsGranted() {
        // Permission is now granted, return back
        savedStateHandle[PERMISSIONS_GRANTED] = true
        // Pops back to the entry whose handle was just written, where the caller then sees true.
        findNavController().popBackStack()
    }

    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {

        // An empty map, as when the request is cancelled, skips the denial handling and goes
        // straight to a fresh check.
        if (permissions.isNotEmpty()) {
            var granted = true
            val pairs = permissions.entries
            // granted stays true only if every returned entry is true; for {FINE: true, COARSE:
            // false} the loop breaks with granted false.
            for (pair in pairs) {
                val permissionGranted = pair.value
                if (!permissionGranted) {
                    granted = false
                    break
                }
            }

            if (!granted) {
                // should show rational
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showAllowLocationPermission()
                } else {
                    showLocationPermissionDenied()
                }
                // Returning here keeps the denial screen; calling checkRequirements would replace
                // it with the plain request screen.
                return
            }
        }
        checkRequirements()
    }

    private fun showAllowLocationPermission() {
        binding.btnPermissions.setText(HeartStringResources.btn_location_permission_required)
        binding.permissionsTitle.setText(HeartStringResources.location_permission_title)
        binding.permissionsSubtitle.setText(HeartStringResources.location_permission_required_description)

        // Each show* method replaces the single button's click listener, so the button's action
        // always matches the screen last shown.
        binding.btnPermissions.setOnClickListener {
            // Request permission
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun showEnableLocation() {
        binding.btnPermissions.setText(HeartStringResources.btn_location_enable)
        binding.permissionsTitle.setText(HeartStringResources.location_enable_title)
        binding.permissionsSubtitle.setText(HeartStringResources.location_enable_description)

        // Setup open system settings and re-try for location.
        binding.btnPermissions.setOnClickListener {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
    }

    private fun showLocationPermissionDenied() {
        binding.btnPermissions.setText(HeartStringResources.btn_update_settings)
        binding.permissionsTitle.setText(HeartStringResources.location_permission_title)
        binding.permissionsSubtitle.setText(HeartStringResources.location_permission_denied_description)

        // Setup open app settings.
        binding.btnPermissions.setOnClickListener {
            goToPermissionSettings()
        }
    }
}
