/*
 * Three result values, parcelable so they can travel in Android bundles.
 */
package com.quabenor.solvera.heartcommon.ui.wear2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Wear2Result : Parcelable {
    NOT_WEARING, WEARING, RETRYING
}
