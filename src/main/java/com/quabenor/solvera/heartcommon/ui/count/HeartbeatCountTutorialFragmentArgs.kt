/*
 * Wraps the single required `step` argument and converts it to and from a `Bundle` or a
 * `SavedStateHandle` under the key `step`. Each conversion first checks whether `TutorialStep` is
 * Parcelable or Serializable and throws `UnsupportedOperationException` if it is neither. Because
 * `TutorialStep` is Parcelable, the Parcelable path is the one used. Both readers reject a missing
 * key or a stored null with `IllegalArgumentException`.
 */
package com.quabenor.solvera.heartcommon.ui.count

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class HeartbeatCountTutorialFragmentArgs(
  val step: TutorialStep
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // `TutorialStep` is `@Parcelize` Parcelable, so this branch runs. The Serializable branch
    // would apply only if that changed, since enums are also Serializable.
    if (Parcelable::class.java.isAssignableFrom(TutorialStep::class.java)) {
      result.putParcelable("step", this.step as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TutorialStep::class.java)) {
      result.putSerializable("step", this.step as Serializable)
    } else {
      throw UnsupportedOperationException(TutorialStep::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TutorialStep::class.java)) {
      result.set("step", this.step as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TutorialStep::class.java)) {
      result.set("step", this.step as Serializable)
    } else {
      throw UnsupportedOperationException(TutorialStep::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HeartbeatCountTutorialFragmentArgs {
      // Lets the bundle find `TutorialStep`'s class when it unparcels the value below.
      bundle.setClassLoader(HeartbeatCountTutorialFragmentArgs::class.java.classLoader)
      val __step : TutorialStep?
      if (bundle.containsKey("step")) {
        if (Parcelable::class.java.isAssignableFrom(TutorialStep::class.java) ||
            Serializable::class.java.isAssignableFrom(TutorialStep::class.java)) {
          // A non-TutorialStep value under this key would fail this cast with
          // `ClassCastException`.
          __step = bundle.get("step") as TutorialStep?
        } else {
          throw UnsupportedOperationException(TutorialStep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can exist with a null value, so a present key alone is not enough.
        if (__step == null) {
          throw IllegalArgumentException("Argument \"step\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"step\" is missing and does not have an android:defaultValue")
      }
      return HeartbeatCountTutorialFragmentArgs(__step)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HeartbeatCountTutorialFragmentArgs {
      val __step : TutorialStep?
      if (savedStateHandle.contains("step")) {
        if (Parcelable::class.java.isAssignableFrom(TutorialStep::class.java) ||
            Serializable::class.java.isAssignableFrom(TutorialStep::class.java)) {
          // The expected type comes from the declared type of `__step`, so a wrongly typed stored
          // value fails here.
          __step = savedStateHandle["step"]
        } else {
          throw UnsupportedOperationException(TutorialStep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__step == null) {
          throw IllegalArgumentException("Argument \"step\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"step\" is missing and does not have an android:defaultValue")
      }
      return HeartbeatCountTutorialFragmentArgs(__step)
    }
  }
}
