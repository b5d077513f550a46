/*
 * Holds the one required argument of the recording-completed screen, a non-null int array under
 * the key "heartbeat". toBundle and toSavedStateHandle write it out, and the companion's
 * fromBundle and fromSavedStateHandle read it back. Both readers throw IllegalArgumentException
 * when the key is absent or maps to null, so callers must always supply an array.
 */
package com.quabenor.solvera.heartcommon.ui.recording

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RecordingCompletedFragmentArgs(
    val heartbeat: IntArray
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key "heartbeat" must match the one the companion readers look up and the one
        // ToRecordingCompleted writes, or reading fails with a missing-argument exception.
        result.putIntArray("heartbeat", this.heartbeat)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("heartbeat", this.heartbeat)
        return result
    }

    override fun toString(): String {
        return "RecordingCompletedFragmentArgs(heartbeat=${heartbeat.contentToString()})"
    }

    override fun hashCode(): Int {
        // The hash comes from the array's contents, so two instances wrapping equal arrays, such
        // as [72, 75], hash alike.
        return heartbeat.contentHashCode()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingCompletedFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = RecordingCompletedFragmentArgs::class.java.classLoader
            val __heartbeat : IntArray?
            if (bundle.containsKey("heartbeat")) {
                __heartbeat = bundle.getIntArray("heartbeat")
                if (__heartbeat == null) {
                    throw IllegalArgumentException("Argument \"heartbeat\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"heartbeat\" is missing and does not have an android:defaultValue")
            }
            return RecordingCompletedFragmentArgs(__heartbeat)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecordingCompletedFragmentArgs {
            val __heartbeat : IntArray?
            if (savedStateHandle.contains("heartbeat")) {
                // Reads through SavedStateHandle's untyped store, so a value stored under
                // "heartbeat" that is not an IntArray fails the cast.
                __heartbeat = savedStateHandle.get<IntArray?>("heartbeat")
                if (__heartbeat == null) {
                    throw IllegalArgumentException("Argument \"heartbeat\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"heartbeat\" is missing and does not have an android:defaultValue")
            }
            return RecordingCompletedFragmentArgs(__heartbeat)
        }
    }
}
