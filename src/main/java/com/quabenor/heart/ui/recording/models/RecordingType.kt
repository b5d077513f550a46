/*
 * Parcelable closed set of two recording modes: WithoutPreview carries a user string, while
 * WithPreview carries no data.
 */
package com.quabenor.heart.ui.recording.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RecordingType : Parcelable {
    @Parcelize
    data class WithoutPreview(val toUser: String) : RecordingType()

    @Parcelize
    data object WithPreview : RecordingType()
}
