/*
 * Holds the recording color screen's single required CustomizeHeartbeatInfo argument and converts
 * it to and from a Bundle or a SavedStateHandle under the key "info". The two writers store the
 * value as Parcelable if possible and as Serializable otherwise. The two readers reject a missing
 * key or a null value with IllegalArgumentException. All four methods check at run time which of
 * those interfaces CustomizeHeartbeatInfo implements, so a type implementing neither makes each of
 * them throw UnsupportedOperationException.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import androidx.navigation.NavArgs

/**
 * Because this is a data class, two instances are equal exactly when their info values are equal.
 */
data class RecordingColorFragmentArgs(
    val info: CustomizeHeartbeatInfo
) : NavArgs {
    /**
     * The suppression silences the warning the casts below would raise whenever the compiler
     * cannot prove that CustomizeHeartbeatInfo implements the target interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
            result.putParcelable("info", this.info as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(
                CustomizeHeartbeatInfo::class.java
            )
        ) {
            result.putSerializable("info", this.info as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The returned Bundle holds only the "info" entry, which is the key fromBundle looks for.
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // This builds a fresh handle holding only "info", so it can be read back with
        // fromSavedStateHandle.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
            // The value uses the same key and the same Parcelable-first order as toBundle.
            result.set("info", this.info as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(
                CustomizeHeartbeatInfo::class.java
            )
        ) {
            result.set("info", this.info as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingColorFragmentArgs {
            // The class loader is set on the caller's Bundle before any read, so Parcelable values
            // of this app's classes can be unmarshalled. This changes the Bundle that was passed
            // in.
            if (!bundle.apply { classLoader = RecordingColorFragmentArgs::class.java.classLoader }.containsKey("info")) {
              throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            // The variable is nullable because a present key can still map to null, which is
            // rejected below.
            val info : CustomizeHeartbeatInfo?
            if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
                java.io.Serializable::class.java.isAssignableFrom(
                    CustomizeHeartbeatInfo::class.java
                )) {
                // The cast lets null through but throws ClassCastException if "info" holds a value
                // of some other type.
                info = bundle.get("info") as CustomizeHeartbeatInfo?
            } else {
                throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A Bundle built with putParcelable("info", null) passes the containsKey check above
            // but fails here.
            if (info == null) {
              throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
            }
            return RecordingColorFragmentArgs(info)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecordingColorFragmentArgs {
            // No class-loader step is needed here, unlike fromBundle. Only the presence of the key
            // is checked first.
            if (!savedStateHandle.contains("info")) {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            val info : CustomizeHeartbeatInfo?
            if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
                java.io.Serializable::class.java.isAssignableFrom(
                    CustomizeHeartbeatInfo::class.java
                )) {
                // The read is typed as nullable so that a stored null reaches the explicit check
                // below instead of failing during the read.
                info = savedStateHandle.get<CustomizeHeartbeatInfo?>("info")
            } else {
                throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // This matches fromBundle's null rule, so both sources accept and reject the same
            // cases.
            if (info == null) {
                  throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
            }
            return RecordingColorFragmentArgs(info)
        }
    }
}
