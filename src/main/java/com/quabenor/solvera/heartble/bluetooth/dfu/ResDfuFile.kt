/*
 * Firmware zip bundled as a raw resource and passed by its id.
 */
package com.quabenor.solvera.heartble.bluetooth.dfu

import androidx.annotation.RawRes

data class ResDfuFile(@RawRes val resId: Int) : DfuHelper()
