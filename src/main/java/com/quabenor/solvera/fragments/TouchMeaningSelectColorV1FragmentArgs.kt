/*
 * Holds five navigation arguments for the touch-meaning color screen and converts them to and from
 * a Bundle or a SavedStateHandle under the same string keys. toBundle and toSavedStateHandle write
 * all five, and fromBundle and fromSavedStateHandle read them back. The readers treat isReceived
 * as optional with a default of false and every other key as required. touchMessageId and
 * enterSource may hold null, but their keys must still be present, and meaningName must be present
 * and non-null. Any breach of these rules throws IllegalArgumentException.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The constructor order is touchMessageId, enterSource, meaningName, isCustom, isReceived, which
 * differs from the order in which keys are written, and both readers pass values by position in
 * this constructor order.
 */
data class TouchMeaningSelectColorV1FragmentArgs(
    val touchMessageId: String?,
    val enterSource: String?,
    val meaningName: String,
    val isCustom: Boolean,
    val isReceived: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("touchMessageId", this.touchMessageId)
        result.set("isReceived", this.isReceived)
        result.set("enterSource", this.enterSource)
        result.set("meaningName", this.meaningName)
        result.set("isCustom", this.isCustom)
        return result
    }

    /**
     * Uses putString and putBoolean, so a null touchMessageId or enterSource is stored as a
     * present key with a null value, which fromBundle accepts.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("touchMessageId", this.touchMessageId)
        result.putBoolean("isReceived", this.isReceived)
        result.putString("enterSource", this.enterSource)
        result.putString("meaningName", this.meaningName)
        result.putBoolean("isCustom", this.isCustom)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TouchMeaningSelectColorV1FragmentArgs {
            // Set before any read so that values are resolved with this class's loader.
            bundle.setClassLoader(TouchMeaningSelectColorV1FragmentArgs::class.java.classLoader)
            // Only the key's presence is checked, not its value, so a bundle mapping
            // touchMessageId to null yields a null id rather than an exception.
            val __touchMessageId : String?
            if (bundle.containsKey("touchMessageId")) {
                __touchMessageId = bundle.getString("touchMessageId")
            } else {
                throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
            }
            // This is the one optional key, so a bundle built with only touchMessageId,
            // enterSource, meaningName and isCustom produces isReceived = false.
            val __isReceived : Boolean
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
            val __meaningName : String?
            if (bundle.containsKey("meaningName")) {
                __meaningName = bundle.getString("meaningName")
                // Unlike the two nullable strings, a present key with a null value still fails
                // here, because the property is a non-null String.
                if (__meaningName == null) {
                    throw IllegalArgumentException("Argument \"meaningName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"meaningName\" is missing and does not have an android:defaultValue")
            }
            val __isCustom : Boolean
            if (bundle.containsKey("isCustom")) {
                __isCustom = bundle.getBoolean("isCustom")
            } else {
                throw IllegalArgumentException("Required argument \"isCustom\" is missing and does not have an android:defaultValue")
            }
            return TouchMeaningSelectColorV1FragmentArgs(__touchMessageId, __enterSource, __meaningName, __isCustom, __isReceived)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TouchMeaningSelectColorV1FragmentArgs {
            val __touchMessageId : String?
            if (savedStateHandle.contains("touchMessageId")) {
                __touchMessageId = savedStateHandle["touchMessageId"]
            } else {
                throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
            }
            // Read as Boolean? because the handle's get is untyped, so a present key mapped to
            // null throws here instead of falling back to false, while an absent key gives false.
            val __isReceived : Boolean?
            if (savedStateHandle.contains("isReceived")) {
                __isReceived = savedStateHandle["isReceived"]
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
            val __meaningName : String?
            if (savedStateHandle.contains("meaningName")) {
                __meaningName = savedStateHandle["meaningName"]
                if (__meaningName == null) {
                    throw IllegalArgumentException("Argument \"meaningName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"meaningName\" is missing and does not have an android:defaultValue")
            }
            // Rejects null the same way as isReceived but has no default, so a missing key also
            // throws.
            val __isCustom : Boolean?
            if (savedStateHandle.contains("isCustom")) {
                __isCustom = savedStateHandle["isCustom"]
                if (__isCustom == null) {
                    throw IllegalArgumentException("Argument \"isCustom\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isCustom\" is missing and does not have an android:defaultValue")
            }
            // The Boolean? and String? locals are smart-cast to non-null here because every null
            // branch above throws.
            return TouchMeaningSelectColorV1FragmentArgs(__touchMessageId, __enterSource, __meaningName, __isCustom, __isReceived)
        }
    }
}
