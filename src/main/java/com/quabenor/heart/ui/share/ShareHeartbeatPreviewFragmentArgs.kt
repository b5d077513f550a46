/*
 * Carries the single required argument of the share-heartbeat preview screen, a ShareHeartbeatInfo
 * stored under the key "info", and converts it to and from a Bundle or a SavedStateHandle. The
 * writers store it as Parcelable first, fall back to Serializable, and throw
 * UnsupportedOperationException if the type is neither. Because ShareHeartbeatInfo implements
 * Parcelable, the Parcelable branch is the one taken. The readers reject a missing key or a null
 * value with IllegalArgumentException, so toBundle followed by fromBundle, or the SavedStateHandle
 * pair, returns the same field values.
 */
package com.quabenor.heart.ui.share

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import java.io.Serializable

data class ShareHeartbeatPreviewFragmentArgs(
    val info: ShareHeartbeatInfo
) : NavArgs {
    /**
     * The suppression silences warnings on casts that runtime isAssignableFrom checks guard. Each
     * cast runs only inside the branch whose check passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check tests the declared class, not the runtime instance, so the same branch is
        // chosen on every call.
        if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
            result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
            result.putSerializable("info", this.info as Serializable)
        } else {
            throw UnsupportedOperationException(
                    ShareHeartbeatInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
            result.set("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
            result.set("info", this.info as Serializable)
        } else {
            throw UnsupportedOperationException(
                    ShareHeartbeatInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareHeartbeatPreviewFragmentArgs {
            // Setting the app's class loader before reading lets the Bundle unmarshal the custom
            // Parcelable class. Without it, reading "info" from a Bundle restored from a Parcel
            // can fail to find the class.
            bundle.classLoader = ShareHeartbeatPreviewFragmentArgs::class.java.classLoader
            val __info : ShareHeartbeatInfo?
            if (bundle.containsKey("info")) {
                if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the explicit null
                    // check below with a clear message instead of failing in the cast.
                    __info = bundle.get("info") as ShareHeartbeatInfo?
                } else {
                    throw UnsupportedOperationException(
                            ShareHeartbeatInfo::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Besides rejecting null, this check smart-casts __info to non-null for the
                // constructor call.
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was " +
                            "passed a null value.")
                }
            } else {
                // The argument has no default value, so an absent key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"info\" is missing and does not " +
                        "have an android:defaultValue")
            }
            return ShareHeartbeatPreviewFragmentArgs(__info)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareHeartbeatPreviewFragmentArgs
                {
            val __info : ShareHeartbeatInfo?
            if (savedStateHandle.contains("info")) {
                if (Parcelable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShareHeartbeatInfo::class.java)) {
                    // The generic get infers ShareHeartbeatInfo from the declared type of __info,
                    // so no explicit cast is written here.
                    __info = savedStateHandle.get("info")
                } else {
                    throw UnsupportedOperationException(
                            ShareHeartbeatInfo::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was " +
                            "passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not " +
                        "have an android:defaultValue")
            }
            return ShareHeartbeatPreviewFragmentArgs(__info)
        }
    }
}
