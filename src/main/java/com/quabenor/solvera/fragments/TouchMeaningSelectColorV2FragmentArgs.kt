/*
 * Carries the five navigation arguments of the touch-meaning color selection screen and converts
 * them to and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write each
 * property under a key equal to its name. The two companion factories read those same keys back,
 * so renaming a key on one side only breaks the round trip. Reading checks keys in a fixed order
 * and throws IllegalArgumentException at the first required key that is absent. Only isReceived
 * may be absent, in which case it defaults to false.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * touchMessageId and enterSource may hold null, but their keys must still be present when reading;
 * meaningName must be present and non-null.
 */
data class TouchMeaningSelectColorV2FragmentArgs(
    val touchMessageId: String?,
    val enterSource: String?,
    val meaningName: String,
    val isCustom: Boolean,
    val isReceived: Boolean = false
) : NavArgs {
    /**
     * putString with a null value still creates the key, so containsKey succeeds when fromBundle
     * reads it back and the value comes back as null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("touchMessageId", this@TouchMeaningSelectColorV2FragmentArgs.touchMessageId)
        putBoolean("isReceived", this@TouchMeaningSelectColorV2FragmentArgs.isReceived)
        putString("enterSource", this@TouchMeaningSelectColorV2FragmentArgs.enterSource)
        putString("meaningName", this@TouchMeaningSelectColorV2FragmentArgs.meaningName)
        putBoolean("isCustom", this@TouchMeaningSelectColorV2FragmentArgs.isCustom)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("touchMessageId", this@TouchMeaningSelectColorV2FragmentArgs.touchMessageId)
        set("isReceived", this@TouchMeaningSelectColorV2FragmentArgs.isReceived)
        set("enterSource", this@TouchMeaningSelectColorV2FragmentArgs.enterSource)
        set("meaningName", this@TouchMeaningSelectColorV2FragmentArgs.meaningName)
        set("isCustom", this@TouchMeaningSelectColorV2FragmentArgs.isCustom)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TouchMeaningSelectColorV2FragmentArgs {
            // Set before the first read because reading a parceled Bundle unparcels its contents
            // with this class loader.
            bundle.setClassLoader(TouchMeaningSelectColorV2FragmentArgs::class.java.classLoader)
            // Example: touchMessageId=null, enterSource="a", meaningName="b", isCustom=true and no
            // isReceived yield (null, "a", "b", true, false); without touchMessageId this throws
            // at the outer else, even if every other key is valid.
            if (bundle.containsKey("touchMessageId")) {
                val touchMessageId : String?
                touchMessageId = bundle.getString("touchMessageId")
                var isReceived : Boolean
                // The only optional argument; its absence is not an error.
                if (bundle.containsKey("isReceived")) {
                    isReceived = bundle.getBoolean("isReceived")
                } else {
                    isReceived = false
                }
                val enterSource : String?
                if (bundle.containsKey("enterSource")) {
                    enterSource = bundle.getString("enterSource")
                } else {
                    throw IllegalArgumentException("Required argument \"enterSource\" is missing and does not have an android:defaultValue")
                }
                val meaningName : String?
                if (bundle.containsKey("meaningName")) {
                    meaningName = bundle.getString("meaningName")
                    // A present key holding null is rejected here, while touchMessageId and
                    // enterSource accept null.
                    if (meaningName == null) {
                                throw
                                IllegalArgumentException("Argument \"meaningName\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"meaningName\" is missing and does not have an android:defaultValue")
                }
                // isCustom is checked last, so a bundle missing both enterSource and isCustom
                // reports only enterSource.
                if (bundle.containsKey("isCustom")) {
                    val isCustom : Boolean
                    isCustom = bundle.getBoolean("isCustom")
                    return TouchMeaningSelectColorV2FragmentArgs(
                                touchMessageId,
                                enterSource,
                                meaningName,
                                isCustom,
                                isReceived
                    )
                } else {
                    throw IllegalArgumentException("Required argument \"isCustom\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): 
                TouchMeaningSelectColorV2FragmentArgs {
            // Uses the same key order and rules as fromBundle, except that booleans are read as
            // nullable objects, so a present key holding null throws instead of reading as false.
            if (savedStateHandle.contains("touchMessageId")) {
                // The cast throws ClassCastException if the stored value is not a String.
                val touchMessageId = savedStateHandle["touchMessageId"] as String?
                val isReceived : Boolean
                if (savedStateHandle.contains("isReceived")) {
                    // A present key with a null value is an error, whereas an absent key falls
                    // back to false.
                    isReceived = savedStateHandle["isReceived"] ?: throw
                                IllegalArgumentException("Argument \"isReceived\" of type boolean does not support null values")
                } else {
                    isReceived = false
                }
                val enterSource : String?
                if (savedStateHandle.contains("enterSource")) {
                    enterSource = savedStateHandle["enterSource"] as String?
                } else {
                    throw IllegalArgumentException("Required argument \"enterSource\" is missing and does not have an android:defaultValue")
                }
                val meaningName : String?
                if (savedStateHandle.contains("meaningName")) {
                    meaningName = savedStateHandle["meaningName"] as String?
                    if (meaningName == null) {
                                throw
                                IllegalArgumentException("Argument \"meaningName\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"meaningName\" is missing and does not have an android:defaultValue")
                }
                val isCustom : Boolean
                if (savedStateHandle.contains("isCustom")) {
                    // isCustom has no default, so both a null value and a missing key end in
                    // IllegalArgumentException.
                    isCustom = savedStateHandle["isCustom"] ?: throw
                                IllegalArgumentException("Argument \"isCustom\" of type boolean does not support null values")
                } else {
                    throw IllegalArgumentException("Required argument \"isCustom\" is missing and does not have an android:defaultValue")
                }
                return TouchMeaningSelectColorV2FragmentArgs(
                            touchMessageId,
                            enterSource,
                            meaningName,
                            isCustom,
                            isReceived
                )
            } else {
                throw IllegalArgumentException("Required argument \"touchMessageId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
