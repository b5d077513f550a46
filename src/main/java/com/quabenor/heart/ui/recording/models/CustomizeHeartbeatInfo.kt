/*
 * Parcelable value holding a heartbeat's recording type and pattern, with name, color, image and
 * emails defaulting to null when omitted.
 */
package com.quabenor.heart.ui.recording.models

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizeHeartbeatInfo(
    val type: RecordingType,
    val pattern: List<Int>,
    val name: String? = null,
    val color: Int? = null,
    val imageUri: Uri? = null,
    val emails: List<String>? = null
) : Parcelable
