/*
 * Holds the searching screen's required pattern argument and converts it to and from a Bundle or a
 * SavedStateHandle, both keyed by "pattern". The from-methods are strict: a missing key or a null
 * value throws IllegalArgumentException instead of falling back to a default. Any caller
 * navigating here must therefore supply the array, as
 * WearSearchingDirections.toWearSearchingFragment does.
 */
package com.quabenor.solvera.heartcommon.ui.wear2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WearSearchingFragmentArgs(
    val pattern: IntArray
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putIntArray("pattern", this.pattern)
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["pattern"] = this.pattern
        return __result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): WearSearchingFragmentArgs {
            // The class loader is set on the bundle before the lookup so stored values can be
            // unparcelled with this class's loader. containsKey then tells an absent key, which
            // raises the missing-argument error, apart from a key mapped to null, which raises the
            // null-value error.
            val __result = if (bundle.apply { classLoader = WearSearchingFragmentArgs::class.java.classLoader }.containsKey("pattern")) {
                val __pattern = bundle.getIntArray("pattern")
                if (__pattern == null) {
                    throw IllegalArgumentException("Argument \"pattern\" is marked as non-null but was passed a null value.")
                }
                WearSearchingFragmentArgs(__pattern)
            } else {
                throw IllegalArgumentException("Required argument \"pattern\" is missing and does not have an android:defaultValue")
            }
            return __result
        }

        @JvmStatic
                @Suppress("DEPRECATION")
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WearSearchingFragmentArgs {
                // This is the same two-step check as fromBundle, run against the handle. A
                // restored handle that holds pattern as null still fails rather than producing an
                // instance.
                val __result = if (savedStateHandle.contains("pattern")) {
                    val __pattern = savedStateHandle.get<IntArray>("pattern")
                        if (__pattern == null) {
                            throw IllegalArgumentException("Argument \"pattern\" is marked as non-null but was passed a null value")
                        }
                        WearSearchingFragmentArgs(__pattern)
                    } else {
                        throw IllegalArgumentException("Required argument \"pattern\" is missing and does not have an android:defaultValue")
                    }
                    return __result
                }
            }
        }
