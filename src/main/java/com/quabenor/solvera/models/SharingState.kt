/*
 * Turns the connection status and the sharing flag into one of four states, each carrying a string
 * resource id for display. Both factory methods check the sharing flag first, so sharing off gives
 * NOT_SHARING whatever the connection is.
 */
package com.quabenor.solvera.models

import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import device.TouchDevice
import device.TouchDeviceUtils

enum class SharingState(val stringRes: Int) {
    CONNECTED(R.string.connected),
    NOT_CONNECTED(R.string.not_connected),
    SHARING(R.string.sharing_text),
    NOT_SHARING(R.string.not_sharing_text);

    companion object {
        /**
         * Only ConnectionState.CONNECTED gives CONNECTED; every other state gives NOT_CONNECTED.
         */
        fun from(connectionState: ConnectionState, isSharing: Boolean): SharingState {
            if (!isSharing) {
                return NOT_SHARING
            }

            return when (connectionState) {
                ConnectionState.CONNECTED -> CONNECTED
                else -> NOT_CONNECTED
            }
        }

        /**
         * A bond-lite device gives SHARING whatever online holds; otherwise online 0 gives
         * CONNECTED and any other value, e.g. 1, NOT_CONNECTED.
         */
        fun from(online: Long, isSharing: Boolean, touchDevice: TouchDevice?): SharingState {
            val isBondLite = touchDevice != null && TouchDeviceUtils.isBondLite(touchDevice)

            if (!isSharing) {
                return NOT_SHARING
            }

            if (isBondLite) {
                return SHARING
            }

            return when (online) {
                0L -> CONNECTED
                else -> NOT_CONNECTED
            }
        }
    }
}
