/*
 * Holds the required Int localId for the heartbeat count destination and turns it into, or reads
 * it from, a Bundle or a SavedStateHandle under the key "localId". Writing with toBundle and
 * reading with fromBundle gives back an equal object, and the SavedStateHandle pair works the same
 * way. An absent key throws IllegalArgumentException, and so does a null stored in the handle.
 */
package com.quabenor.heart.ui.count

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HeartbeatCountFragmentArgs(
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

    override fun toString(): String = "HeartbeatCountFragmentArgs(localId=${this.localId})"

    /**
     * Only localId takes part in equality, so the hash is the raw value. For example, localId 42
     * gives 42.
     */
    override fun hashCode(): Int {
        return this.localId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeartbeatCountFragmentArgs) return false
        if (this.localId != other.localId) return false
        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HeartbeatCountFragmentArgs {
            bundle.classLoader = HeartbeatCountFragmentArgs::class.java.classLoader
            val __localId : Int
            // The key is checked before getInt because a missing key would otherwise come back as
            // 0 and be accepted as a real id.
            if (bundle.containsKey("localId")) {
                __localId = bundle.getInt("localId")
            } else {
                throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
            }
            return HeartbeatCountFragmentArgs(__localId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HeartbeatCountFragmentArgs {
            // This is nullable because the handle may map the key to null, and contains still
            // counts that key as present.
            val __localId : Int?
            if (savedStateHandle.contains("localId")) {
                __localId = savedStateHandle["localId"]
                if (__localId == null) {
                    throw IllegalArgumentException("Argument \"localId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"localId\" is missing and does not have an android:defaultValue")
            }
            return HeartbeatCountFragmentArgs(__localId)
        }
    }
}
