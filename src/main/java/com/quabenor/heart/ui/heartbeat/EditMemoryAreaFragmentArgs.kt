/*
 * Moves the one uri argument between this object and the two stores Navigation gives a screen, a
 * Bundle and a SavedStateHandle, under the key "uri" both ways. toBundle and toSavedStateHandle
 * write it. fromBundle and fromSavedStateHandle read it back, and each throws
 * IllegalArgumentException when the key is missing or holds null, so every instance carries a uri.
 */
package com.quabenor.heart.ui.heartbeat

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import android.net.Uri
import java.io.Serializable

/**
 * Carries one required argument, stored under the key "uri" in both a Bundle and a
 * SavedStateHandle.
 */
data class EditMemoryAreaFragmentArgs(
  val uri: Uri
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // android.net.Uri implements Parcelable, so this branch is the one taken and the value is
    // stored with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putParcelable("uri", this.uri as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putSerializable("uri", this.uri as Serializable)
    } else {
      // Reached only when Uri implements neither interface, and then every call
      // fails.
      throw UnsupportedOperationException(Uri::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same type test as toBundle, so both stores hold the uri in the same form.
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.set("uri", this.uri as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.set("uri", this.uri as Serializable)
    } else {
      throw UnsupportedOperationException(Uri::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditMemoryAreaFragmentArgs {
      // The class loader is set before reading so that a parcelled value can be rebuilt with this
      // app's classes.
      bundle.setClassLoader(EditMemoryAreaFragmentArgs::class.java.classLoader)
      val __uri : Uri?
      if (bundle.containsKey("uri")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          // A stored value of another type fails this cast with ClassCastException; a stored null
          // passes through to the check below.
          __uri = bundle.get("uri") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null gets its own message, apart from a missing key.
        if (__uri == null) {
          throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default to fall back on, so an absent key always fails.
        throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
      }
      return EditMemoryAreaFragmentArgs(__uri)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditMemoryAreaFragmentArgs {
      val __uri : Uri?
      if (savedStateHandle.contains("uri")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __uri = savedStateHandle.get<Uri?>("uri")
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__uri == null) {
          throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
      }
      return EditMemoryAreaFragmentArgs(__uri)
    }
  }
}
