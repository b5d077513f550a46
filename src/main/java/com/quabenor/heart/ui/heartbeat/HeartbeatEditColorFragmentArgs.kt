/*
 * Wraps the single integer localId handed to the color editing screen. It moves the value between
 * a Bundle and a SavedStateHandle under the key "localId". Both from-methods throw
 * IllegalArgumentException when the key is absent, so a caller gets either a complete instance or
 * an exception, never a default id.
 */
package com.quabenor.heart.ui.heartbeat

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HeartbeatEditColorFragmentArgs(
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
    fun fromBundle(bundle: Bundle): HeartbeatEditColorFragmentArgs {
      val __localId : Int
      if (bundle.apply { classLoader = HeartbeatEditColorFragmentArgs::class.java.classLoader }.containsKey("localId")) {
        __localId = bundle.getInt("localId")
      } else {
        throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
      }
      return HeartbeatEditColorFragmentArgs(__localId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HeartbeatEditColorFragmentArgs {
      val __localId : Int?
      if (savedStateHandle.contains("localId")) {
        // get<Int> returns a nullable value. A key explicitly stored as null is caught here and
        // reported rather than being unboxed into an Int.
        __localId = savedStateHandle.get<Int>("localId")
        if (__localId == null) {
          throw IllegalArgumentException("Argument \"localId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
      }
      return HeartbeatEditColorFragmentArgs(__localId)
    }
  }
}
