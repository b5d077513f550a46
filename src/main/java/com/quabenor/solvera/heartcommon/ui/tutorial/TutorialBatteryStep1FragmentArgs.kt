/*
 * Holds the single boolean navigation argument fromConnection for the first battery tutorial step,
 * which defaults to false. An instance is written into a Bundle or a SavedStateHandle under the
 * key "fromConnection". The companion functions read it back from either one and fall back to
 * false when the key is absent.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TutorialBatteryStep1FragmentArgs(
  val fromConnection: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putBoolean("fromConnection", this.fromConnection)
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("fromConnection", this.fromConnection)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TutorialBatteryStep1FragmentArgs {
      val __fromConnection : Boolean
      // The bundle's class loader is set before the key lookup. A missing key gives false rather
      // than an error.
      if (bundle.apply { classLoader = TutorialBatteryStep1FragmentArgs::class.java.classLoader }.containsKey("fromConnection")) {
        __fromConnection = bundle.getBoolean("fromConnection")
      } else {
        __fromConnection = false
      }
      return TutorialBatteryStep1FragmentArgs(__fromConnection)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TutorialBatteryStep1FragmentArgs {
      val __fromConnection : Boolean?
      if (savedStateHandle.contains("fromConnection")) {
        // A key that is present but holds null is rejected, because the field cannot be null. For
        // example, a handle holding fromConnection=null throws, while an empty handle yields
        // false.
        __fromConnection = savedStateHandle["fromConnection"]
        if (__fromConnection == null) {
          throw IllegalArgumentException("Argument \"fromConnection\" of type boolean does not support null values")
        }
      } else {
        __fromConnection = false
      }
      return TutorialBatteryStep1FragmentArgs(__fromConnection)
    }
  }
}
