/*
 * Carries one required BluetoothDevice navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "device". Writers call toBundle or toSavedStateHandle, and
 * readers call the companion's fromBundle or fromSavedStateHandle, which reject a missing key or a
 * null value with IllegalArgumentException. Each path checks the declared type at runtime, tries
 * Parcelable before Serializable, and throws UnsupportedOperationException if neither applies, so
 * writer and reader agree on both the key and the storage form.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class BluetoothConnectFragmentArgs(
  val device: BluetoothDevice
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is made on the class, not on the instance, so every device is stored the same way;
    // BluetoothDevice is Parcelable on Android, so this first branch is the one taken.
    if (Parcelable::class.java.isAssignableFrom(BluetoothDevice::class.java)) {
      result.putParcelable("device", this.device as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BluetoothDevice::class.java)) {
      result.putSerializable("device", this.device as Serializable)
    } else {
      throw UnsupportedOperationException(BluetoothDevice::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BluetoothDevice::class.java)) {
      // The cast only selects the supported type the value is stored as; the key must match the
      // one that fromSavedStateHandle reads.
      result.set("device", this.device as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BluetoothDevice::class.java)) {
      result.set("device", this.device as Serializable)
    } else {
      throw UnsupportedOperationException(BluetoothDevice::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BluetoothConnectFragmentArgs {
      // The class loader is set before any read so that the stored device object can be
      // unparcelled with this app's classes.
      bundle.classLoader = BluetoothConnectFragmentArgs::class.java.classLoader
      val __device : BluetoothDevice?
      if (bundle.containsKey("device")) {
        if (Parcelable::class.java.isAssignableFrom(BluetoothDevice::class.java) ||
            Serializable::class.java.isAssignableFrom(BluetoothDevice::class.java)) {
          // An entry of another type makes this cast throw ClassCastException, so only a stored
          // null reaches the null check below.
          __device = bundle.get("device") as BluetoothDevice?
        } else {
          throw UnsupportedOperationException(BluetoothDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return BluetoothConnectFragmentArgs(__device)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BluetoothConnectFragmentArgs {
      // The value is nullable here only so that a stored null can be detected and rejected before
      // the non-null constructor runs.
      val __device : BluetoothDevice?
      if (savedStateHandle.contains("device")) {
        if (Parcelable::class.java.isAssignableFrom(BluetoothDevice::class.java) ||
            Serializable::class.java.isAssignableFrom(BluetoothDevice::class.java)) {
          // The generic get takes its type from the declared variable, so no explicit cast appears
          // at this point.
          __device = savedStateHandle["device"]
        } else {
          throw UnsupportedOperationException(BluetoothDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__device == null) {
          throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
      }
      return BluetoothConnectFragmentArgs(__device)
    }
  }
}
