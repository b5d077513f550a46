/*
 * Holds the wear-ready screen's required pattern argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "pattern". Both readers throw IllegalArgumentException when the
 * key is missing or maps to null, so an instance always has a non-null array. Because it is a data
 * class over an IntArray, equals and hashCode compare the array by identity, not by content.
 */
package com.quabenor.solvera.heartcommon.ui.wear

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WearReadyFragmentArgs(
    val pattern: IntArray
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putIntArray("pattern", this.pattern)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("pattern", this.pattern)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WearReadyFragmentArgs {
            bundle.setClassLoader(WearReadyFragmentArgs::class.java.classLoader)
            val __pattern : IntArray?
            if (bundle.containsKey("pattern")) {
                __pattern = bundle.getIntArray("pattern")
                // containsKey is true even when the key maps to null, so an explicit null gets its
                // own error, separate from an absent key.
                if (__pattern == null) {
                    throw IllegalArgumentException("Argument \"pattern\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pattern\" is missing and does not have an android:defaultValue")
            }
            return WearReadyFragmentArgs(__pattern)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WearReadyFragmentArgs {
            val __pattern : IntArray?
            if (savedStateHandle.contains("pattern")) {
                // The generic get is an unchecked cast, so a value of another type under this key
                // fails with ClassCastException here, not with the IllegalArgumentException below.
                __pattern = savedStateHandle["pattern"]
                if (__pattern == null) {
                    throw IllegalArgumentException("Argument \"pattern\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pattern\" is missing and does not have an android:defaultValue")
            }
            return WearReadyFragmentArgs(__pattern)
        }
    }
}
