/*
 * Carries one required String argument, startMessage, between navigation destinations, writing it
 * to and reading it from a Bundle or a SavedStateHandle under the key "startMessage". The to*
 * methods store the value, and the companion's from* methods read it back, so a round trip gives
 * an equal data object. Reading rejects a missing key or a null value with
 * IllegalArgumentException.
 */
package com.quabenor.solvera.fragments.v3.dashboard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DashboardMessageCustomEditFragmentArgs(
    val startMessage: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("startMessage", this.startMessage)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("startMessage", this.startMessage)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardMessageCustomEditFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(DashboardMessageCustomEditFragmentArgs::class.java.classLoader)
            val __startMessage : String?
            if (bundle.containsKey("startMessage")) {
                __startMessage = bundle.getString("startMessage")
                if (__startMessage == null) {
                    throw IllegalArgumentException("Argument \"startMessage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startMessage\" is missing and does not have an android:defaultValue")
            }
            return DashboardMessageCustomEditFragmentArgs(__startMessage)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DashboardMessageCustomEditFragmentArgs {
            // Follows the same checks as fromBundle, but needs no class loader step.
            val __startMessage : String?
            if (savedStateHandle.contains("startMessage")) {
                // The typed get is unchecked, so a stored value of another type is not caught at
                // this line.
                __startMessage = savedStateHandle["startMessage"]
                if (__startMessage == null) {
                    throw IllegalArgumentException("Argument \"startMessage\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startMessage\" is missing and does not have an android:defaultValue")
            }
            return DashboardMessageCustomEditFragmentArgs(__startMessage)
        }
    }
}
