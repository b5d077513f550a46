/*
 * Holds the required retryAfterDfu flag for the wake-up timeout screen. It passes the flag through
 * a Bundle or a SavedStateHandle under the "retryAfterDfu" key that WakeUpTimeoutDirections
 * writes. Reading fails with IllegalArgumentException when the key is absent, so any read of these
 * args without the key throws.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WakeUpTimeoutFragmentArgs(
    val retryAfterDfu: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("retryAfterDfu", this.retryAfterDfu)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("retryAfterDfu", this.retryAfterDfu)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WakeUpTimeoutFragmentArgs {
            bundle.setClassLoader(WakeUpTimeoutFragmentArgs::class.java.classLoader)
            val __retryAfterDfu : Boolean
            // Testing containsKey first matters because getBoolean returns false for an absent
            // key, which would pass as a valid retryAfterDfu of false.
            if (bundle.containsKey("retryAfterDfu")) {
                __retryAfterDfu = bundle.getBoolean("retryAfterDfu")
            } else {
                throw IllegalArgumentException("Required argument \"retryAfterDfu\" is missing and does not have an android:defaultValue")
            }
            return WakeUpTimeoutFragmentArgs(__retryAfterDfu)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WakeUpTimeoutFragmentArgs {
            val __retryAfterDfu : Boolean?
            if (savedStateHandle.contains("retryAfterDfu")) {
                __retryAfterDfu = savedStateHandle["retryAfterDfu"]
                // The handle is untyped, so an explicitly stored null reaches this point and must
                // be refused before the non-null field is built.
                if (__retryAfterDfu == null) {
                    throw IllegalArgumentException("Argument \"retryAfterDfu\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"retryAfterDfu\" is missing and does not have an android:defaultValue")
            }
            return WakeUpTimeoutFragmentArgs(__retryAfterDfu)
        }
    }
}
