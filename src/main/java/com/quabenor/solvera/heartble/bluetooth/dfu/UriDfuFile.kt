/*
 * Firmware zip located by a Uri instead of a bundled resource.
 */
package com.quabenor.solvera.heartble.bluetooth.dfu

import android.net.Uri

data class UriDfuFile(val uri: Uri) : DfuHelper()
