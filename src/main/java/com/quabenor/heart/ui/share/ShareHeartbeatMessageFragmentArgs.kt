/*
 * Converts the share-message destination's one required argument, a ShareHeartbeatInfo under key
 * "info", between a typed object and the Bundle or SavedStateHandle forms. toBundle and
 * toSavedStateHandle write the value, while fromBundle and fromSavedStateHandle read it back and
 * reject a missing key or a null value with IllegalArgumentException. Every path chooses
 * Parcelable or Serializable from the declared type of ShareHeartbeatInfo and throws
 * UnsupportedOperationException if it is neither.
 */
package com.quabenor.heart.ui.share

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

data class ShareHeartbeatMessageFragmentArgs(
  val info: ShareHeartbeatInfo
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both is written as Parcelable; because
    // the test is on the class, the branch is the same on every call.
    if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
      result.putParcelable("info", this.info as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
      result.putSerializable("info", this.info as Serializable)
    } else {
      throw UnsupportedOperationException(ShareHeartbeatInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    // Writes info the same way toBundle does, but into a new SavedStateHandle that
    // fromSavedStateHandle can read back.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
      result.set("info", this.info as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
      result.set("info", this.info as Serializable)
    } else {
      throw UnsupportedOperationException(ShareHeartbeatInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShareHeartbeatMessageFragmentArgs {
      // Puts this class's loader on the Bundle so that a Parcelable ShareHeartbeatInfo can be
      // unmarshalled; otherwise the Bundle may not find the app's class when reading it.
      bundle.setClassLoader(ShareHeartbeatMessageFragmentArgs::class.java.classLoader)
      val __info : ShareHeartbeatInfo?
      if (bundle.containsKey("info")) {
        if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
          // The cast throws ClassCastException if a value of another type was stored under "info".
          __info = bundle.get("info") as ShareHeartbeatInfo?
        } else {
          throw UnsupportedOperationException(ShareHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      return ShareHeartbeatMessageFragmentArgs(__info)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareHeartbeatMessageFragmentArgs {
      val __info : ShareHeartbeatInfo?
      if (savedStateHandle.contains("info")) {
        if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
          __info = savedStateHandle.get("info")
        } else {
          throw UnsupportedOperationException(ShareHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      return ShareHeartbeatMessageFragmentArgs(__info)
    }
  }
}
