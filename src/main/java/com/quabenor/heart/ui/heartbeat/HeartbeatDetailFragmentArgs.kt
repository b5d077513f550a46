/*
 * Holds the two arguments a heartbeat detail screen needs: an integer localId and a non-null
 * title. It converts them to and from a Bundle or a SavedStateHandle under the keys "localId" and
 * "title". The to-methods write both keys. The from-methods check each key in turn and throw
 * IllegalArgumentException as soon as one is missing or title is null. A round trip through either
 * container therefore gives back an equal instance.
 */
package com.quabenor.heart.ui.heartbeat

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HeartbeatDetailFragmentArgs(
  val localId: Int,
  val title: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("localId", this.localId)
    result.putString("title", this.title)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("localId", localId)
    result.set("title", title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HeartbeatDetailFragmentArgs {
      val __localId : Int
      // The class loader is set before the first lookup so that classes stored in the bundle can
      // be resolved when it is unparcelled. Presence is checked explicitly because getInt returns
      // 0 for a missing key, which would silently become localId 0.
      if (bundle.apply { classLoader = HeartbeatDetailFragmentArgs::class.java.classLoader }.containsKey("localId")) {
        __localId = bundle.getInt("localId")
      } else {
        throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A key can exist with a null value, since putString accepts null. Title must be non-null,
        // so that case is rejected instead of reaching the constructor.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return HeartbeatDetailFragmentArgs(__localId, __title)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HeartbeatDetailFragmentArgs {
      val __localId : Int?
      if (savedStateHandle.contains("localId")) {
        __localId = savedStateHandle.get<Int>("localId")
        if (__localId == null) {
          throw IllegalArgumentException("Argument \"localId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle.get<String>("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return HeartbeatDetailFragmentArgs(__localId, __title)
    }
  }
}
