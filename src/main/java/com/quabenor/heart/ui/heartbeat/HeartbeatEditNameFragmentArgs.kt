/*
 * Carries the integer localId for the name editing screen between a Bundle and a SavedStateHandle,
 * always under the key "localId". The from-methods reject a missing key with
 * IllegalArgumentException. fromSavedStateHandle also rejects a key whose stored value is null.
 */
package com.quabenor.heart.ui.heartbeat

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HeartbeatEditNameFragmentArgs(
  val localId: Int,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("localId", this.localId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("localId", localId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HeartbeatEditNameFragmentArgs {
      val __localId : Int
      if (bundle.apply { classLoader = HeartbeatEditNameFragmentArgs::class.java.classLoader }.containsKey("localId")) {
        // This read is reached only after containsKey succeeds. Without that check, getInt would
        // return 0 for an absent argument, and the screen would open with localId 0 instead of
        // failing.
        __localId = bundle.getInt("localId")
      } else {
        throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
      }
      return HeartbeatEditNameFragmentArgs(__localId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HeartbeatEditNameFragmentArgs {
      val __localId : Int?
      if (savedStateHandle.contains("localId")) {
        __localId = savedStateHandle.get<Int>("localId")
        if (__localId == null) {
          throw IllegalArgumentException("Argument \"localId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
      }
      return HeartbeatEditNameFragmentArgs(__localId)
    }
  }
}
