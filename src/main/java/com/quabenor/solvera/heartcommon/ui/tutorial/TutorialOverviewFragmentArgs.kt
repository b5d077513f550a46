/*
 * Holds the single boolean navigation argument fromConnection for the tutorial overview, which
 * defaults to false. An instance is written into a Bundle or a SavedStateHandle under the key
 * "fromConnection". The companion functions read it back from either one and fall back to false
 * when the key is missing.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TutorialOverviewFragmentArgs(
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
    fun fromBundle(bundle: Bundle): TutorialOverviewFragmentArgs {
      val __fromConnection : Boolean
      // The bundle's class loader is set before the key lookup. A missing key gives false rather
      // than an error.
      if (bundle.apply { classLoader = TutorialOverviewFragmentArgs::class.java.classLoader }.containsKey("fromConnection")) {
        __fromConnection = bundle.getBoolean("fromConnection")
      } else {
        __fromConnection = false
      }
      return TutorialOverviewFragmentArgs(__fromConnection)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TutorialOverviewFragmentArgs {
      val __fromConnection : Boolean?
      if (savedStateHandle.contains("fromConnection")) {
        // A key that is present but holds null throws, because the field cannot be null. For
        // example, fromConnection=null fails, while an absent key yields false.
        __fromConnection = savedStateHandle["fromConnection"]
        if (__fromConnection == null) {
          throw IllegalArgumentException("Argument \"fromConnection\" of type boolean does not support null values")
        }
      } else {
        __fromConnection = false
      }
      return TutorialOverviewFragmentArgs(__fromConnection)
    }
  }
}
