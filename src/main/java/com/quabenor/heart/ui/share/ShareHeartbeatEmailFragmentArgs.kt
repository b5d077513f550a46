/*
 * Holds the single required navigation argument, a ShareHeartbeatInfo, and moves it to and from a
 * Bundle or a SavedStateHandle under the key "info". Writing picks the storage form from the
 * declared class: Parcelable is tried first, then Serializable, and any other class throws
 * UnsupportedOperationException. Reading goes the opposite way and rejects a missing key or a
 * stored null with IllegalArgumentException, so a built instance always carries a non-null info.
 */
package com.quabenor.heart.ui.share

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

data class ShareHeartbeatEmailFragmentArgs(
  public val info: ShareHeartbeatInfo,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the runtime object, so a class that is both
    // Parcelable and Serializable is always stored as Parcelable.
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

  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShareHeartbeatEmailFragmentArgs {
      // The bundle needs this class loader to rebuild a parcelled ShareHeartbeatInfo, so it is set
      // before any value is read.
      bundle.classLoader = ShareHeartbeatEmailFragmentArgs::class.java.classLoader
      val __info : ShareHeartbeatInfo?
      if (bundle.containsKey("info")) {
        if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
          // The raw stored value is cast straight to the nullable type; a value of another type
          // fails here with a ClassCastException.
          __info = bundle.get("info") as ShareHeartbeatInfo?
        } else {
          throw UnsupportedOperationException(ShareHeartbeatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is treated as an error rather than as a missing
        // value.
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists for info, so a missing key cannot be filled in.
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      return ShareHeartbeatEmailFragmentArgs(__info)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareHeartbeatEmailFragmentArgs {
      val __info : ShareHeartbeatInfo?
      if (savedStateHandle.contains("info")) {
        if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
          // Unlike fromBundle, no class loader is set here, because the handle returns the object
          // as it was stored.
          __info = savedStateHandle.get<ShareHeartbeatInfo?>("info")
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
      return ShareHeartbeatEmailFragmentArgs(__info)
    }
  }
}
