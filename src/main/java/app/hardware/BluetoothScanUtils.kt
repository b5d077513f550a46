/*
 * Decides whether the app may scan for or connect to a Bluetooth device by combining adapter
 * state, runtime permissions, location state and companion-device association, with checks that
 * vary by Android version. canServiceStartScan is the aggregate: it calls the individual checks
 * and ANDs the ones that apply to the running SDK. getPairedDevice finds a bonded device by
 * address. The foreground helpers report process visibility and the connected-device service
 * permission. Each method reads system state fresh on every call and keeps no state of its own.
 */
package app.hardware

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceChecks
import androidx.core.content.ContextCompat as ContextColors
import timber.log.Timber

object BluetoothScanUtils {
    @JvmStatic
    @SuppressLint("BinaryOperationInTimber")
    fun canServiceStartScan(context: Context, deviceAddress: String): Boolean {
        val isLocationEnabled = isLocationEnabled(context)
        val isBluetoothEnabled = isBluetoothEnabled(context)
        val hasLocationPermissions = hasLocationPermissions(context)
        val hasBluetoothPermissions = hasBluetoothPermissions(context)

        // From Android 11 (R) on, association with the companion device replaces location as the
        // gate; for example, location off still allows a scan if the device is associated,
        // Bluetooth is on and both Bluetooth permissions are held.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isDeviceAssociated = isDeviceAssociated(context, deviceAddress)
            Timber.d(
                "Can start scan: " +
                        "Bluetooth enabled=[$isBluetoothEnabled], " +
                        "is device associated=[$isDeviceAssociated]",
            )
            isDeviceAssociated && isBluetoothEnabled && hasBluetoothPermissions
        } else {
            Timber.d(
                "Can start scan: " +
                        "Location enabled=[$isLocationEnabled], " +
                        "Bluetooth enabled=[$isBluetoothEnabled], " +
                        "Location permissions=[$hasLocationPermissions]",
            )
            // Before Android 11, location must be on and both location permissions held;
            // hasBluetoothPermissions is always true below Android 12, so on these versions it
            // never blocks.
            isLocationEnabled && isBluetoothEnabled && hasLocationPermissions && hasBluetoothPermissions
        }
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getPairedDevice(context: Context, address: String): BluetoothDevice? {
        // The non-nullable cast throws if the system returns no BluetoothManager.
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // bondedDevices lists only devices already paired with this phone, so an unpaired device
        // at that address yields null.
        val pairedDevices = bluetoothAdapter.bondedDevices

        pairedDevices.forEach {
            Timber.d("PairedDevices: ${it.name}: ${it.address}, type:${it.type}")
        }

        // Both the SolveRa check and the exact address must match; returns null when nothing
        // qualifies or no devices are bonded.
        return pairedDevices.find {
            BleDeviceChecks.isSolveRaDevice(it) && it.address == address
        }
    }

    @JvmStatic
    fun hasBluetoothConnectPermission(context: Context): Boolean {
        // Below Android 12 BLUETOOTH_CONNECT is not a runtime permission, so the check passes
        // unconditionally.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        return ContextColors.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT,
        ) != PackageManager.PERMISSION_DENIED
    }

    @JvmStatic
    fun hasBluetoothPermissions(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        // From Android 12 on, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN are needed; missing either
        // gives false.
        return ContextColors.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT,
        ) != PackageManager.PERMISSION_DENIED &&
                ContextColors.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN,
                ) != PackageManager.PERMISSION_DENIED
    }

    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean {
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        return bluetoothAdapter.isEnabled
    }

    @JvmStatic
    fun isDeviceAssociated(context: Context, address: String): Boolean {
        // The !! throws if the CompanionDeviceManager service is unavailable on this device.
        val deviceManager = context.getSystemService(CompanionDeviceManager::class.java)!!
        val isAssociated = CompanionDeviceUtils.isDeviceAssociated(deviceManager, address)
        Timber.d("device is associated: %s", isAssociated)
        return isAssociated
    }

    /**
     * True when the process lifecycle is STARTED or RESUMED, meaning some activity of the app is
     * visible.
     */
    fun canStartForegroundService(): Boolean {
        // Check if the app is in foreground state
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    fun hasForegroundPermission(context: Context): Boolean {
        // FOREGROUND_SERVICE_CONNECTED_DEVICE exists only from Android 14, so earlier versions
        // report true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return true
        return ContextColors.checkSelfPermission(
            context,
            Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE,
        ) != PackageManager.PERMISSION_DENIED
    }

    fun hasLocationPermissions(context: Context): Boolean {
        // Coarse and fine location are both required; coarse alone gives false.
        return ContextColors.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) != PackageManager.PERMISSION_DENIED &&
                ContextColors.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) != PackageManager.PERMISSION_DENIED
    }

    //Is Location setting On/Off
    @Suppress("Deprecation")
    fun isLocationEnabled(ctx: Context): Boolean {
        // Android 9 and later ask LocationManager directly; older versions read the secure
        // LOCATION_MODE setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var lm = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return lm.isLocationEnabled()
        } else {
            val mode =
                try {
                    Settings.Secure.getInt(ctx.getContentResolver(), Settings.Secure.LOCATION_MODE)
                } catch (e: Settings.SettingNotFoundException) {
                    Timber.wtf(e, "Location settings not found!")
                    // A missing setting counts as location enabled; this return leaves the whole
                    // method, not just the try expression.
                    return true
                }

            // Any mode other than off, such as battery-saving or sensors-only, counts as enabled.
            return mode != Settings.Secure.LOCATION_MODE_OFF
        }
    }
}
