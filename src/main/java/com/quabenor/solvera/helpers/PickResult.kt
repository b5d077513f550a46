/*
 * Outcomes of a pick: a camera or gallery Uri, a delete request, or an error.
 */
package com.quabenor.solvera.helpers

import android.net.Uri

sealed class PickResult {
    data class Camera(val uri: Uri) : PickResult()
    data object Delete : PickResult()
    data object Error : PickResult()
    data class Gallery(val uri: Uri) : PickResult()
}
