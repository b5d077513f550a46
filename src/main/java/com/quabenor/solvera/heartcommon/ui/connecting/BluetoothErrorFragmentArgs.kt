/*
 * Carries one required ConnectionError navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "error". The to-methods write the value, and the companion's
 * from-methods read it back, failing with IllegalArgumentException when the key is absent or holds
 * null. Each path decides between Parcelable and Serializable storage by inspecting the
 * ConnectionError class at runtime, and throws UnsupportedOperationException if the class is
 * neither. This keeps the format in line with what BluetoothConnectFragmentDirections puts into
 * its action arguments.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class BluetoothErrorFragmentArgs(
  val error: ConnectionError
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is preferred when the class implements both interfaces; because the class is
    // checked rather than the value, every error instance takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(ConnectionError::class.java)) {
      result.putParcelable("error", this.error as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConnectionError::class.java)) {
      result.putSerializable("error", this.error as Serializable)
    } else {
      throw UnsupportedOperationException(ConnectionError::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ConnectionError::class.java)) {
      // The key must stay "error" so that fromSavedStateHandle and fromBundle can find the value.
      result.set("error", this.error as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConnectionError::class.java)) {
      result.set("error", this.error as Serializable)
    } else {
      throw UnsupportedOperationException(ConnectionError::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BluetoothErrorFragmentArgs {
      // The class loader is set before reading so that a parcelled ConnectionError can be restored
      // with this app's classes.
      bundle.classLoader = BluetoothErrorFragmentArgs::class.java.classLoader
      val __error : ConnectionError?
      if (bundle.containsKey("error")) {
        if (Parcelable::class.java.isAssignableFrom(ConnectionError::class.java) ||
            Serializable::class.java.isAssignableFrom(ConnectionError::class.java)) {
          // A wrongly typed entry fails this cast with ClassCastException, so the check below only
          // catches a stored null.
          __error = bundle.get("error") as ConnectionError?
        } else {
          throw UnsupportedOperationException(ConnectionError::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__error == null) {
          throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
      }
      return BluetoothErrorFragmentArgs(__error)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BluetoothErrorFragmentArgs {
      // Nullable only so that an explicit null entry can be turned into an
      // IllegalArgumentException instead of a crash in the constructor.
      val __error : ConnectionError?
      if (savedStateHandle.contains("error")) {
        if (Parcelable::class.java.isAssignableFrom(ConnectionError::class.java) ||
            Serializable::class.java.isAssignableFrom(ConnectionError::class.java)) {
          // The type argument of get is inferred from the declared variable type.
          __error = savedStateHandle["error"]
        } else {
          throw UnsupportedOperationException(ConnectionError::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__error == null) {
          throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
      }
      return BluetoothErrorFragmentArgs(__error)
    }
  }
}
