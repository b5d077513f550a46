/*
 * Builds the navigation actions that leave the recording screen: one to the completed screen
 * carrying a heartbeat int array, and one argument-free action to the error screen.
 */
package com.quabenor.solvera.heartcommon.ui.recording

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.heartcommon.R

class RecordingFragmentDirections private constructor() {

    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toRecordingCompleted(heartbeat: IntArray): NavDirections = ToRecordingCompleted(heartbeat)

        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toRecordingErrorFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_recordingErrorFragment)
    }

    data class ToRecordingCompleted(val heartbeat: IntArray) : NavDirections {
        override val actionId: Int = R.id.to_recordingCompleted

        /**
         * A new Bundle is built on every access, under the "heartbeat" key that
         * RecordingCompletedFragmentArgs.fromBundle expects.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putIntArray("heartbeat", this.heartbeat)
                return result
            }

        override fun toString(): String {
            return "ToRecordingCompleted(heartbeat=${heartbeat.contentToString()})"
        }

        override fun hashCode(): Int {
            return heartbeat.contentHashCode()
        }
    }
}
