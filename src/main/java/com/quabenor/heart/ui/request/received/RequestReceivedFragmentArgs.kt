/*
 * Holds the one required requestId argument for the received-request screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "requestId". Both read paths throw
 * IllegalArgumentException when the key is absent and when it is present with a null value. Any
 * instance they return therefore carries a non-null id.
 */
package com.quabenor.heart.ui.request.received

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RequestReceivedFragmentArgs(
    val requestId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestId", this.requestId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["requestId"] = this.requestId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestReceivedFragmentArgs {
            // Points the bundle at this class's loader before any read, so values it unparcels can
            // resolve the app's classes.
            bundle.setClassLoader(RequestReceivedFragmentArgs::class.java.classLoader)
            val __requestId : String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
                // A stored null is rejected separately from a missing key, so the two failures
                // give different messages.
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            return RequestReceivedFragmentArgs(__requestId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RequestReceivedFragmentArgs {
            // This mirrors fromBundle's checks. A handle without the key, or with null under it,
            // fails the same way a Bundle would.
            val __requestId : String?
            if (savedStateHandle.contains("requestId")) {
                // The indexed get is typed by the declared String?, so a null stored under the key
                // reaches the check below.
                __requestId = savedStateHandle["requestId"]
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            return RequestReceivedFragmentArgs(__requestId)
        }
    }
}
