/*
 * Parcelable payload naming a heartbeat by local id, with optional new color and name.
 */
package com.quabenor.heart.ui.heartbeat.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditHeartbeatInfo(
    val heartbeatLocalId: Int,
    val newColor: Int? = null,
    val newName: String? = null,
) : Parcelable
