/*
 * Carries the navigation arguments of the touch meaning selection screen and converts them to and
 * from a Bundle or a SavedStateHandle. Both directions use the same three keys, so writers and
 * readers must agree on them. touchMessageId and enterSource are required keys whose values may
 * still be null. isReceived is optional and falls back to false whenever its key is absent.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Required here means the key must be present; a present key holding null is accepted for both
 * strings.
 */
data class TouchMeaningSelectFragmentArgs(
        val touchMessageId: String?,
        val enterSource: String?,
        val isReceived: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Every key is written even when its value is null, so fromBundle always finds
        // touchMessageId and enterSource and never throws on a Bundle built here.
        val result = Bundle()
        result.putString("touchMessageId", this.touchMessageId)
        result.putBoolean("isReceived", this.isReceived)
        result.putString("enterSource", this.enterSource)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("touchMessageId", this.touchMessageId)
        result.set("isReceived", this.isReceived)
        result.set("enterSource", this.enterSource)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TouchMeaningSelectFragmentArgs {
            // Sets the class loader on the Bundle before any value is read from it.
            bundle.setClassLoader(TouchMeaningSelectFragmentArgs::class.java.classLoader)
            val __touchMessageId : String?
            if (bundle.containsKey("touchMessageId")) {
                __touchMessageId = bundle.getString("touchMessageId")
            } else {
                throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
            }
            val __isReceived : Boolean
            // A missing key gives false, the same as the constructor default. getBoolean returns a
            // plain Boolean, so no null check is needed here.
            if (bundle.containsKey("isReceived")) {
                __isReceived = bundle.getBoolean("isReceived")
            } else {
                __isReceived = false
            }
            val __enterSource : String?
            if (bundle.containsKey("enterSource")) {
                __enterSource = bundle.getString("enterSource")
            } else {
                throw IllegalArgumentException("Required argument \"enterSource\" is missing and does not have an android:defaultValue")
            }
            // The constructor order is touchMessageId, enterSource, isReceived, which differs from
            // the order the keys are read.
            return TouchMeaningSelectFragmentArgs(__touchMessageId, __enterSource, __isReceived)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TouchMeaningSelectFragmentArgs {
            val __touchMessageId : String?
            if (savedStateHandle.contains("touchMessageId")) {
                __touchMessageId = savedStateHandle["touchMessageId"]
            } else {
                throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
            }
            val __isReceived : Boolean?
            if (savedStateHandle.contains("isReceived")) {
                __isReceived = savedStateHandle["isReceived"]
                // A SavedStateHandle can hold null under a key, but the Boolean field cannot, so a
                // stored null is rejected instead of passed on.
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
            // Example: a handle with touchMessageId "x", enterSource null and no isReceived key
            // yields ("x", null, false).
            return TouchMeaningSelectFragmentArgs(__touchMessageId, __enterSource, __isReceived)
        }
    }
}
