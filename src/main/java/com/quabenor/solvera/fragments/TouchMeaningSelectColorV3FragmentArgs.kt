/*
 * Converts five navigation arguments for a color-selection screen between a Bundle or
 * SavedStateHandle and this typed data class. toBundle and toSavedStateHandle write every field
 * under a key equal to its property name, and fromBundle and fromSavedStateHandle read those same
 * keys back, so a key renamed in one place must be renamed in all four. Only isReceived may be
 * absent, in which case it falls back to false; a missing key for any other argument throws
 * IllegalArgumentException. touchMessageId and enterSource accept null, while meaningName must be
 * non-null.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TouchMeaningSelectColorV3FragmentArgs(
    val touchMessageId: String?,
    val enterSource: String?,
    val meaningName: String,
    val isCustom: Boolean,
    val isReceived: Boolean = false
) : NavArgs {
    /**
     * Null strings are written as they are, so a null touchMessageId still creates its key;
     * fromBundle then sees containsKey as true and accepts the null instead of throwing.
     */
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("touchMessageId", this.touchMessageId)
        __outBundle.putBoolean("isReceived", this.isReceived)
        __outBundle.putString("enterSource", this.enterSource)
        __outBundle.putString("meaningName", this.meaningName)
        __outBundle.putBoolean("isCustom", this.isCustom)
        return __outBundle
    }

    /**
     * Uses the same keys and values as toBundle, so a handle built here round-trips through
     * fromSavedStateHandle unchanged.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("touchMessageId", this.touchMessageId)
        __outSavedStateHandle.set("isReceived", this.isReceived)
        __outSavedStateHandle.set("enterSource", this.enterSource)
        __outSavedStateHandle.set("meaningName", this.meaningName)
        __outSavedStateHandle.set("isCustom", this.isCustom)
        return __outSavedStateHandle
    }

    companion object {
        /**
         * Presence is tested with containsKey before each read because getString and getBoolean
         * return null or false for a missing key, which would hide a required argument that was
         * never passed.
         */
        fun fromBundle(bundle: Bundle): TouchMeaningSelectColorV3FragmentArgs {
            bundle.classLoader = TouchMeaningSelectColorV3FragmentArgs::class.java.classLoader
            val __touchMessageId : String?
            if (bundle.containsKey("touchMessageId")) {
                __touchMessageId = bundle.getString("touchMessageId")
            } else {
                throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
            }
            val __isReceived : Boolean
            // isReceived is the one optional key: when it is missing the value is false, matching
            // the constructor default.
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
            // Declared nullable so the stored value can be checked; after the null check it is
            // smart-cast to String for the non-null constructor parameter.
            val __meaningName : String?
            if (bundle.containsKey("meaningName")) {
                __meaningName = bundle.getString("meaningName")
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
            // Argument order follows the property declarations, so isReceived goes last even
            // though it is read second.
            return TouchMeaningSelectColorV3FragmentArgs(__touchMessageId, __enterSource, __meaningName, __isCustom, __isReceived)
        }

        /**
         * Follows the same key rules as fromBundle, but a handle hands back the stored object
         * itself, so a boolean key can hold null and is rejected explicitly. For example, a handle
         * with isCustom set to null throws here, whereas Bundle.getBoolean would have returned
         * false for it.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TouchMeaningSelectColorV3FragmentArgs {
            val __touchMessageId : String?
            if (savedStateHandle.contains("touchMessageId")) {
                __touchMessageId = savedStateHandle["touchMessageId"]
            } else {
                throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
            }
            val __isReceived : Boolean?
            if (savedStateHandle.contains("isReceived")) {
                __isReceived = savedStateHandle["isReceived"]
                if (__isReceived == null) {
                    throw IllegalArgumentException("Argument \"isReceived\" of type boolean does not support null values")
                }
            } else {
                // A missing isReceived defaults to false, the same as in fromBundle.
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
            val __isCustom : Boolean?
            if (savedStateHandle.contains("isCustom")) {
                __isCustom = savedStateHandle["isCustom"]
                if (__isCustom == null) {
                    throw IllegalArgumentException("Argument \"isCustom\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isCustom\" is missing and does not have an android:defaultValue")
            }
            return TouchMeaningSelectColorV3FragmentArgs(__touchMessageId, __enterSource, __meaningName, __isCustom, __isReceived)
        }
    }
}
