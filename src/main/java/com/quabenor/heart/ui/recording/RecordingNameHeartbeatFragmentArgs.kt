/*
 * Carries the single required CustomizeHeartbeatInfo argument for the naming screen and converts
 * it to and from a Bundle or a SavedStateHandle, always under the key "info". Each writer has a
 * matching reader: fromBundle reads what toBundle writes, and fromSavedStateHandle reads what
 * toSavedStateHandle writes. Reading throws when the key is missing or holds null, because the
 * argument has no default value.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import java.io.Serializable

public data class RecordingNameHeartbeatFragmentArgs(
  public val `info`: CustomizeHeartbeatInfo,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type implementing both is written with
    // putParcelable; either way the key stays "info".
    if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      result.putParcelable("info", this.`info` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      result.putSerializable("info", this.`info` as Serializable)
    } else {
      throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // These are the same class checks as in toBundle, so both storage forms hold the value as the
    // same interface type.
    if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      result.set("info", this.`info` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      result.set("info", this.`info` as Serializable)
    } else {
      throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RecordingNameHeartbeatFragmentArgs {
      // Setting the class loader lets the Bundle rebuild the app's own CustomizeHeartbeatInfo type
      // when the value is read.
      bundle.setClassLoader(RecordingNameHeartbeatFragmentArgs::class.java.classLoader)
      val __info : CustomizeHeartbeatInfo?
      if (bundle.containsKey("info")) {
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          // The cast targets the nullable type, so a stored null passes here and is rejected by
          // the explicit check below, while a value of another type throws ClassCastException.
          __info = bundle.get("info") as CustomizeHeartbeatInfo?
        } else {
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A missing key and an explicit null both throw IllegalArgumentException, but with
        // different messages, so the two cases can be told apart.
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      return RecordingNameHeartbeatFragmentArgs(__info)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecordingNameHeartbeatFragmentArgs {
      // Unlike fromBundle, this method sets no class loader; it reads the value directly from the
      // handle.
      val __info : CustomizeHeartbeatInfo?
      if (savedStateHandle.contains("info")) {
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          __info = savedStateHandle.get<CustomizeHeartbeatInfo?>("info")
        } else {
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__info == null) {
          // This message has no trailing period, unlike the one in fromBundle, so the two readers'
          // null errors differ by that character.
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      return RecordingNameHeartbeatFragmentArgs(__info)
    }
  }
}
