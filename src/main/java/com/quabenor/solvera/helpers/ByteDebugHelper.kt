package com.quabenor.solvera.helpers

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import timber.log.Timber

/**
 * Device, Bluetooth and display details for the debug log and the support report, and a hex dump
 * of key material while debugging E2E sessions.
 */
object ByteDebugHelper {

    val buildInfo: String
        get() = "DEVICE : ${Build.MANUFACTURER} ${Build.MODEL}\n" +
            "ANDROID : ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

    fun getBluetoothDeviceInfo(context: Context): String {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        return "BLUETOOTH : " + when {
            adapter == null -> "not available"
            adapter.isEnabled -> "on"
            else -> "off"
        }
    }

    fun getDisplayInfo(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "DISPLAY : ${metrics.widthPixels}x${metrics.heightPixels} (${metrics.densityDpi} dpi)"
    }

    fun printByteArray(bytes: ByteArray, name: String) {
        Timber.d("$name (${bytes.size} bytes): ${bytes.joinToString("") { "%02x".format(it) }}")
    }
}
