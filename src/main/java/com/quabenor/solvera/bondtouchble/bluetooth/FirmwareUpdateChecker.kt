package com.quabenor.solvera.bondtouchble.bluetooth

/**
 * Compares a bracelet's firmware with the version the app supports for its generation.
 */
object FirmwareUpdateChecker {

    fun getUpdateStatus(current: FirmwareVersion, supported: FirmwareVersion?): FirmwareUpdateState = when {
        supported == null || current == FirmwareVersion.UNKNOWN_FIRMWARE_VERSION -> FirmwareUpdateState.UNKNOWN
        current.isLower(supported) -> FirmwareUpdateState.FIRMWARE_UPDATE_NEEDED
        else -> FirmwareUpdateState.NO_UPDATE_NEEDED
    }
}
