/*
 * Carries the single required "error" string into the DFU error screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "error". Both factory methods throw
 * IllegalArgumentException when the key is absent or holds null, so any instance they return has a
 * non-null error.
 */
package com.quabenor.solvera.heartcommon.ui.dfu

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DfuErrorFragmentArgs(
  val error: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("error", this.error)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("error", this.error)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DfuErrorFragmentArgs {
      // Set before reading so that values unparceled from the bundle are resolved with this
      // class's loader.
      bundle.setClassLoader(DfuErrorFragmentArgs::class.java.classLoader)
      val __error : String?
      if (bundle.containsKey("error")) {
        __error = bundle.getString("error")
        if (__error == null) {
          throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
      }
      return DfuErrorFragmentArgs(__error)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DfuErrorFragmentArgs {
      val __error : String?
      if (savedStateHandle.contains("error")) {
        // A key that is present but mapped to null is rejected, just like a missing key.
        __error = savedStateHandle["error"]
        if (__error == null) {
          throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
      }
      return DfuErrorFragmentArgs(__error)
    }
  }
}
