/*
 * Moves the CustomizeHeartbeatInfo this screen opens with between this object, a Bundle and a
 * SavedStateHandle, always under the key "info". The to-methods pick Parcelable or else
 * Serializable by testing the class at run time. The from-methods accept either form and refuse a
 * missing key or a null value with IllegalArgumentException, so an instance always holds an info.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import java.io.Serializable

/**
 * The info is required and has no default, so every navigation to this screen must supply one.
 */
data class FirstPreviewHeartbeatFragmentArgs(
  val info: CustomizeHeartbeatInfo
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable; once a test has passed, the cast below cannot fail.
    if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      result.putParcelable("info", this.info as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
      result.putSerializable("info", this.info as Serializable)
    } else {
      // Nothing is stored on this path; the call fails instead.
      throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same order of tests as toBundle, so both stores hold the info in the same form.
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
    fun fromBundle(bundle: Bundle): FirstPreviewHeartbeatFragmentArgs {
      // The class loader is set first so a parcelled info can be rebuilt with this app's classes.
      bundle.setClassLoader(FirstPreviewHeartbeatFragmentArgs::class.java.classLoader)
      val __info : CustomizeHeartbeatInfo?
      if (bundle.containsKey("info")) {
        // Either form passes, so a value written by either branch of toBundle reads back the same
        // way.
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          __info = bundle.get("info") as CustomizeHeartbeatInfo?
        } else {
          throw UnsupportedOperationException(CustomizeHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is rejected apart from a missing key, with its own
        // message.
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      return FirstPreviewHeartbeatFragmentArgs(__info)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FirstPreviewHeartbeatFragmentArgs {
      val __info : CustomizeHeartbeatInfo?
      if (savedStateHandle.contains("info")) {
        if (Parcelable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomizeHeartbeatInfo::class.java)) {
          // The stored object is returned as it was put, with no unparcelling step.
          __info = savedStateHandle.get<CustomizeHeartbeatInfo?>("info")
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
      // Only a non-null info gets here, which the constructor requires.
      return FirstPreviewHeartbeatFragmentArgs(__info)
    }
  }
}
