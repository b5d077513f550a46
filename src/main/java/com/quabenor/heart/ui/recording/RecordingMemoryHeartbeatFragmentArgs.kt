/*
 * Carries the one required argument, info, of the recording-memory heartbeat destination and
 * converts it to and from a Bundle or a SavedStateHandle. The writers store it under the key
 * "info", choosing Parcelable before Serializable. The readers look up the same key, so a value
 * written by toBundle is read back by fromBundle, and the same holds for the handle pair. Both
 * readers reject a missing key or a null value with IllegalArgumentException, which keeps the
 * non-null info property valid.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import java.io.Serializable

public data class RecordingMemoryHeartbeatFragmentArgs(
  public val info: CustomizeHeartbeatInfo
) : NavArgs {
  /**
   * Cast warnings are silenced because the branch is chosen by a run-time class check, not by the
   * static type of info.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val __result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      __result.putParcelable("info", this.info as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      __result.putSerializable("info", this.info as Serializable)
    } else {
      throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    // The shrunk setter takes the value first, then the key.
    if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      __result.set("info", this.info as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      __result.set("info", this.info as Serializable)
    } else {
      throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RecordingMemoryHeartbeatFragmentArgs {
      // An app-defined Parcelable can only be unparcelled with a class loader that knows its
      // class; without this, reading info may fail to find the class.
      bundle.setClassLoader(RecordingMemoryHeartbeatFragmentArgs::class.java.classLoader)
      val __info : CustomizeHeartbeatInfo?
      if (bundle.containsKey("info")) {
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          // The nullable cast lets a stored null reach the explicit check below, while a value of
          // some other type throws ClassCastException here instead.
          __info = bundle.get("info") as CustomizeHeartbeatInfo?
        } else {
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
        }
      } else {
        // info has no default, so an absent key is an error rather than a fallback to some value.
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      return RecordingMemoryHeartbeatFragmentArgs(__info)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecordingMemoryHeartbeatFragmentArgs {
      val __info : CustomizeHeartbeatInfo?
      if (savedStateHandle.contains("info")) {
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          // Reads the value untyped and casts it as nullable, mirroring fromBundle, so a stored
          // null is caught by the check that follows.
          __info = savedStateHandle.get<Any?>("info") as CustomizeHeartbeatInfo?
        } else {
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      return RecordingMemoryHeartbeatFragmentArgs(__info)
    }
  }
}
