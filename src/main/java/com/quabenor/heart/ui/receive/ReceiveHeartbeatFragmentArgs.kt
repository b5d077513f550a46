/*
 * Holds the single required serverId navigation argument for the receive screen. It converts that
 * argument to and from a Bundle or a SavedStateHandle under the key "serverId". Both readers throw
 * IllegalArgumentException when the key is absent or maps to null, so any instance they return
 * carries a non-null id.
 */
package com.quabenor.heart.ui.receive

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ReceiveHeartbeatFragmentArgs(
  val serverId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("serverId", this.serverId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["serverId"] = this.serverId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReceiveHeartbeatFragmentArgs {
      // The bundle is given this class's loader before it is read, because Bundle uses the loader
      // when unparceling its values.
      bundle.setClassLoader(ReceiveHeartbeatFragmentArgs::class.java.classLoader)
      val __serverId : String?
      if (bundle.containsKey("serverId")) {
        __serverId = bundle.getString("serverId")
        // A key that is present but null gets its own message, separate from a missing key.
        if (__serverId == null) {
          throw IllegalArgumentException("Argument \"serverId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"serverId\" is missing and does not have an android:defaultValue")
      }
      return ReceiveHeartbeatFragmentArgs(__serverId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReceiveHeartbeatFragmentArgs {
      val __serverId : String?
      if (savedStateHandle.contains("serverId")) {
        __serverId = savedStateHandle["serverId"]
        // This mirrors the Bundle check: the key exists but holds null.
        if (__serverId == null) {
          throw IllegalArgumentException("Argument \"serverId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"serverId\" is missing and does not have an android:defaultValue")
      }
      return ReceiveHeartbeatFragmentArgs(__serverId)
    }
  }
}
