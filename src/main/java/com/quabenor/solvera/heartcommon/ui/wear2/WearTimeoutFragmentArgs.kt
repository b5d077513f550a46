/*
 * Holds the timeout screen's required pattern argument and moves it between a Bundle, a
 * SavedStateHandle and this class, always under the key "pattern". Reading is strict in both
 * directions of restore. An absent key and a present-but-null value each throw
 * IllegalArgumentException with its own message, so a navigation action that omits the array fails
 * when the screen is created instead of passing on a default.
 */
package com.quabenor.solvera.heartcommon.ui.wear2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WearTimeoutFragmentArgs(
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
        fun fromBundle(bundle: Bundle): WearTimeoutFragmentArgs {
            // Setting the class loader first lets stored values be unparcelled with this class's
            // loader. The containsKey test runs before getIntArray so that a missing entry and a
            // null entry produce different errors.
            val __result = if (bundle.apply { classLoader = WearTimeoutFragmentArgs::class.java.classLoader }.containsKey("pattern")) {
                val __pattern = bundle.getIntArray("pattern")
                if (__pattern == null) {
                    throw IllegalArgumentException("Argument \"pattern\" is marked as non-null but was passed a null value.")
                }
                WearTimeoutFragmentArgs(__pattern)
            } else {
                throw IllegalArgumentException("Required argument \"pattern\" is missing and does not have an android:defaultValue")
            }
            return __result
        }

        @JvmStatic
                @Suppress("DEPRECATION")
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WearTimeoutFragmentArgs {
                // This mirrors fromBundle for a SavedStateHandle. get returns null both for a
                // stored null and for a value that is not an IntArray, and either case ends in the
                // null-value exception.
                val __result = if (savedStateHandle.contains("pattern")) {
                    val __pattern = savedStateHandle.get<IntArray>("pattern")
                        if (__pattern == null) {
                            throw IllegalArgumentException("Argument \"pattern\" is marked as non-null but was passed a null value")
                        }
                        WearTimeoutFragmentArgs(__pattern)
                    } else {
                        throw IllegalArgumentException("Required argument \"pattern\" is missing and does not have an android:defaultValue")
                    }
                    return __result
                }
            }
        }
