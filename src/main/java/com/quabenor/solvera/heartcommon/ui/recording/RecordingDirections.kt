/*
 * Exposes one argument-free navigation action, toRecordingProgress, built from
 * R.id.to_recordingProgress; the private constructor leaves only the companion usable.
 */
package com.quabenor.solvera.heartcommon.ui.recording

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.heartcommon.R

class RecordingDirections private constructor() {
    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toRecordingProgress(): NavDirections = ActionOnlyNavDirections(R.id.to_recordingProgress)
    }
}
