/*
 * Holds three navigation arguments for a fragment and converts them to and from a Bundle or a
 * SavedStateHandle under the same string keys. The keys touchMessageId and enterSource must be
 * present, though their values may be null. isReceived defaults to false when its key is absent.
 * Each from-method reads the keys in turn and throws IllegalArgumentException at the first
 * required key that is missing.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TouchMeaningAddCustomFragmentArgs(
    val touchMessageId: String?,
    val enterSource: String?,
    val isReceived: Boolean = false
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("touchMessageId", this.touchMessageId)
    result.putBoolean("isReceived", this.isReceived)
    result.putString("enterSource", this.enterSource)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("touchMessageId", this.touchMessageId)
    result.set("isReceived", this.isReceived)
    result.set("enterSource", this.enterSource)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TouchMeaningAddCustomFragmentArgs {
      // Set before any read, so values are unparcelled with this app's class loader rather than
      // the bundle's default.
      bundle.classLoader = TouchMeaningAddCustomFragmentArgs::class.java.classLoader
      val __touchMessageId : String?
      if (bundle.containsKey("touchMessageId")) {
        __touchMessageId = bundle.getString("touchMessageId")
      } else {
        throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
      }
      val __isReceived : Boolean
      if (bundle.containsKey("isReceived")) {
        __isReceived = bundle.getBoolean("isReceived")
      } else {
        // An absent key gives false, matching the constructor default.
        __isReceived = false
      }
      val __enterSource : String?
      if (bundle.containsKey("enterSource")) {
        __enterSource = bundle.getString("enterSource")
      } else {
        throw IllegalArgumentException("Required argument \"enterSource\" is missing and does not have an android:defaultValue")
      }
      // Values are passed in constructor order, which differs from the order they were read.
      return TouchMeaningAddCustomFragmentArgs(__touchMessageId, __enterSource, __isReceived)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TouchMeaningAddCustomFragmentArgs {
      val __touchMessageId : String?
      if (savedStateHandle.contains("touchMessageId")) {
        __touchMessageId = savedStateHandle["touchMessageId"]
      } else {
        throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
      }
      val __isReceived : Boolean?
      if (savedStateHandle.contains("isReceived")) {
        __isReceived = savedStateHandle["isReceived"]
        // A SavedStateHandle can hold null under this key. Bundle.getBoolean would turn such a
        // null into false, but this path rejects it.
        if (__isReceived == null) {
          throw IllegalArgumentException("Argument \"isReceived\" of type boolean does not support null values")
        }
      } else {
        __isReceived = false
      }
      val __enterSource : String?
      if (savedStateHandle.contains("enterSource")) {
        __enterSource = savedStateHandle["enterSource"]
      } else {
        throw IllegalArgumentException("Required argument \"enterSource\" is missing and does not have an android:defaultValue")
      }
      return TouchMeaningAddCustomFragmentArgs(__touchMessageId, __enterSource, __isReceived)
    }
  }
}
