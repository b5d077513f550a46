/*
 * Holds the one required argument of the heartbeat count share screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "info". The two writing methods choose Parcelable
 * or Serializable storage from the declared class of CustomizeHeartbeatInfo. The two companion
 * readers reverse this, and reject a missing key or a null value with IllegalArgumentException.
 */
package com.quabenor.heart.ui.count

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import java.io.Serializable

/**
 * As a data class, its equality rests on info alone.
 */
data class HeartbeatCountShareFragmentArgs(
    val info: CustomizeHeartbeatInfo,
) : NavArgs {
    /**
     * Each call builds a new Bundle. The key matches the one ToFinalPreviewHeartbeatFragment
     * writes, so fromBundle can read either Bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
            result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
            result.putSerializable("info", this.info as Serializable)
        } else {
            throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but stores into a new SavedStateHandle, keeping the same order of type
     * checks.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
            result.set("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
            result.set("info", this.info as Serializable)
        } else {
            throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HeartbeatCountShareFragmentArgs {
            // The class loader is set before any read so that a parcelled CustomizeHeartbeatInfo
            // is unparcelled with the classes this class was loaded from.
            bundle.classLoader = HeartbeatCountShareFragmentArgs::class.java.classLoader
            val __info : CustomizeHeartbeatInfo?
            if (bundle.containsKey("info")) {
                if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
                    // bundle.get returns Any?, so the cast throws ClassCastException if "info"
                    // holds another type, while a null value passes the cast and is rejected just
                    // below.
                    __info = bundle.get("info") as CustomizeHeartbeatInfo?
                } else {
                    throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            return HeartbeatCountShareFragmentArgs(__info)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HeartbeatCountShareFragmentArgs {
            // Unlike fromBundle, this sets no class loader, and the value is read straight from
            // the handle.
            val __info : CustomizeHeartbeatInfo?
            if (savedStateHandle.contains("info")) {
                if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
                    // This uses the handle's get operator. The same cast rule as in fromBundle
                    // applies, so a wrong type throws ClassCastException and null is rejected
                    // next.
                    __info = savedStateHandle["info"] as CustomizeHeartbeatInfo?
                } else {
                    throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            // Reached only with a non-null info, which smart-casts here to CustomizeHeartbeatInfo.
            return HeartbeatCountShareFragmentArgs(__info)
        }
    }
}
