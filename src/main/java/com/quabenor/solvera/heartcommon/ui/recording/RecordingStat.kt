/*
 * A Parcelable record of a recording event type, stamped by default with the current epoch second.
 */
package com.quabenor.solvera.heartcommon.ui.recording

import org.threeten.bp.Instant
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordingStat(
    val type: RecordingType,
    val timestampUTC: Long = Instant.now().epochSecond
) : Parcelable
