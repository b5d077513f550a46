/*
 * Carries the single required retryAfterDfu boolean for the wake-up screen. It converts the flag
 * to and from a Bundle or a SavedStateHandle under the same "retryAfterDfu" key. Both readers
 * reject a missing key with IllegalArgumentException, so whoever builds these arguments must
 * always supply the flag.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WakeUpFragmentArgs(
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
        fun fromBundle(bundle: Bundle): WakeUpFragmentArgs {
            bundle.setClassLoader(WakeUpFragmentArgs::class.java.classLoader)
            val __retryAfterDfu : Boolean
            // The key is checked first because getBoolean's default of false would otherwise hide
            // a missing argument.
            if (bundle.containsKey("retryAfterDfu")) {
                __retryAfterDfu = bundle.getBoolean("retryAfterDfu")
            } else {
                throw IllegalArgumentException("Required argument \"retryAfterDfu\" is missing and does not have an android:defaultValue")
            }
            return WakeUpFragmentArgs(__retryAfterDfu)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WakeUpFragmentArgs {
            val __retryAfterDfu : Boolean?
            if (savedStateHandle.contains("retryAfterDfu")) {
                __retryAfterDfu = savedStateHandle["retryAfterDfu"]
                // A SavedStateHandle can hold an explicit null under the key, which the non-null
                // Boolean field cannot accept, so it is refused separately from a missing key.
                if (__retryAfterDfu == null) {
                    throw IllegalArgumentException("Argument \"retryAfterDfu\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"retryAfterDfu\" is missing and does not have an android:defaultValue")
            }
            return WakeUpFragmentArgs(__retryAfterDfu)
        }
    }
}
