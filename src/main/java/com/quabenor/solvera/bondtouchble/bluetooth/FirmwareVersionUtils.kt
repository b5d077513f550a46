/*
 * Turns a firmware version into screen text, falling back to the localized "unknown" string.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.content.Context
import com.quabenor.solvera.R

/**
 * Firmware version text for the screens.
 */
object FirmwareVersionUtils {

    /**
     * equals compares only the three numbers, so a version string that failed to parse and stayed
     * 0.0.0 also shows as unknown.
     */
    fun getFirmwareVersion(context: Context, firmwareVersion: FirmwareVersion?): String =
        if (firmwareVersion == null || firmwareVersion == FirmwareVersion.UNKNOWN_FIRMWARE_VERSION) {
            context.getString(R.string.unknown)
        } else {
            firmwareVersion.toString()
        }
}
