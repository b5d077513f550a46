/*
 * Holds the single required Int argument, localId, and moves it into and out of a Bundle or a
 * SavedStateHandle under the key "localId". The writers and the readers use the same key, so a
 * value survives a round trip. When the value is missing, or is null in the handle, the readers
 * throw IllegalArgumentException because there is no default.
 */
package com.quabenor.heart.ui.count

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HeartbeatCountChooseFragmentArgs(
    val localId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("localId", this.localId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("localId", this.localId)
        return result
    }

    override fun toString(): String = "HeartbeatCountChooseFragmentArgs(localId=${this.localId})"

    /**
     * Returns localId itself, which matches equals comparing only localId. For example, localId 7
     * hashes to 7.
     */
    override fun hashCode(): Int {
        return this.localId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeartbeatCountChooseFragmentArgs) return false
        if (this.localId != other.localId) return false
        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HeartbeatCountChooseFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = HeartbeatCountChooseFragmentArgs::class.java.classLoader
            val __localId : Int
            // The key is checked first because getInt returns 0 for an absent key, which could not
            // be told apart from a real localId of 0.
            if (bundle.containsKey("localId")) {
                __localId = bundle.getInt("localId")
            } else {
                throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
            }
            return HeartbeatCountChooseFragmentArgs(__localId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HeartbeatCountChooseFragmentArgs {
            // This is nullable because the handle can hold an explicit null under the key, and
            // contains still counts that key as present.
            val __localId : Int?
            if (savedStateHandle.contains("localId")) {
                __localId = savedStateHandle["localId"]
                if (__localId == null) {
                    throw IllegalArgumentException("Argument \"localId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
            }
            return HeartbeatCountChooseFragmentArgs(__localId)
        }
    }
}
