/*
 * Holds one boolean navigation argument, toPendingLibraryPage, which defaults to false, and
 * converts it to and from a Bundle or a SavedStateHandle. Both directions use the same string key,
 * so a value written by toBundle or toSavedStateHandle reads back unchanged through the matching
 * from method.
 */
package com.quabenor.heart.ui.library

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HeartbeatsFragmentArgs(
    val toPendingLibraryPage: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("toPendingLibraryPage", this.toPendingLibraryPage)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["toPendingLibraryPage"] = this.toPendingLibraryPage
        return result
    }

    companion object {
        @[JvmStatic CheckResult]
        fun fromBundle(bundle: Bundle): HeartbeatsFragmentArgs {
            bundle.setClassLoader(HeartbeatsFragmentArgs::class.java.classLoader)
            val __toPendingLibraryPage : Boolean
            // A missing key falls back to false, the same as the constructor default, so an empty
            // Bundle yields HeartbeatsFragmentArgs(false).
            if (bundle.containsKey("toPendingLibraryPage")) {
                __toPendingLibraryPage = bundle.getBoolean("toPendingLibraryPage")
            } else {
                __toPendingLibraryPage = false
            }
            return HeartbeatsFragmentArgs(__toPendingLibraryPage)
        }

        @[JvmStatic CheckResult]
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HeartbeatsFragmentArgs {
            val __toPendingLibraryPage : Boolean?
            if (savedStateHandle.contains("toPendingLibraryPage")) {
                __toPendingLibraryPage = savedStateHandle["toPendingLibraryPage"]
                // Unlike fromBundle, a key that is present but holds null is rejected with
                // IllegalArgumentException. Only an absent key defaults to false.
                if (__toPendingLibraryPage == null) {
                    throw IllegalArgumentException("Argument \"toPendingLibraryPage\" of type boolean does not support null values")
                }
            } else {
                __toPendingLibraryPage = false
            }
            return HeartbeatsFragmentArgs(__toPendingLibraryPage)
        }
    }
}
