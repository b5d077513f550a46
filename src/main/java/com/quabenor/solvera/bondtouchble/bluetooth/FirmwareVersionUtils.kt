package com.quabenor.solvera.bondtouchble.bluetooth

import android.content.Context
import com.quabenor.solvera.R

/**
 * Firmware version text for the screens.
 */
object FirmwareVersionUtils {

    fun getFirmwareVersion(context: Context, firmwareVersion: FirmwareVersion2?): String =
        if (firmwareVersion == null || firmwareVersion == FirmwareVersion2.UNKNOWN_FIRMWARE_VERSION) {
            context.getString(R.string.unknown)
        } else {
            firmwareVersion.toString()
        }
}
