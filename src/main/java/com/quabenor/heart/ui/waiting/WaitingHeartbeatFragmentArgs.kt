/*
 * Carries the single required Int argument localId for the waiting screen. It converts to and from
 * a Bundle or a SavedStateHandle under the key "localId". Both readers throw
 * IllegalArgumentException when the key is absent.
 */
package com.quabenor.heart.ui.waiting

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WaitingHeartbeatFragmentArgs(
  val localId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("localId", this.localId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("localId", this.localId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WaitingHeartbeatFragmentArgs {
      // Points the bundle at this class's class loader before any value is read from it.
      bundle.classLoader = WaitingHeartbeatFragmentArgs::class.java.classLoader
      val __localId : Int
      // The key is checked first because getInt would return 0 for a missing key, and 0 would then
      // look like a real id.
      if (bundle.containsKey("localId")) {
        __localId = bundle.getInt("localId")
      } else {
        throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
      }
      return WaitingHeartbeatFragmentArgs(__localId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WaitingHeartbeatFragmentArgs {
      // Nullable because a SavedStateHandle can store null under a key that is present; for
      // example, "localId" set to null throws below.
      val __localId : Int?
      if (savedStateHandle.contains("localId")) {
        __localId = savedStateHandle["localId"]
        if (__localId == null) {
          throw IllegalArgumentException("Argument \"localId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
      }
      return WaitingHeartbeatFragmentArgs(__localId)
    }
  }
}
