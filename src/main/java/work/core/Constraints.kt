package work.core

import android.annotation.SuppressLint
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import netutil.NetworkRequestHolder

/**
 * Value holder for the conditions a WorkRequest needs before it runs. The two content-trigger
 * delays default to -1 and the trigger set defaults to empty.
 */
class Constraints(
    val networkRequestHolder: NetworkRequestHolder = NetworkRequestHolder(null),
    /**
     * The single [WorkState] type that all [WorkRequest]s need to satisfy.
     */
    val requiredNetworkType: WorkState = WorkState.NOT_REQUIRED,

    /**
     * Returns whether charging is necessary for a [WorkRequest] to be run.
     */
    val requiresCharging: Boolean = false,
    /**
     * Returns whether the device needs to be idle for a [WorkRequest] to be run.
     */
    val requiresDeviceIdle: Boolean = false,
    /**
     * Marks whether the [WorkRequest] requires that the device's
     * battery level is not low enough for the battery saver.
     */
    val requiresBatteryNotLow: Boolean = false,
    /**
     * Returns whether all storage device-specific storage locations need to be
     * not low for a [WorkRequest] to be run.
     */
    val requiresStorageNotLow: Boolean = false,
    val contentTriggerUpdateDelayMillis: Long = -1,
    val contentTriggerMaxDelayMillis: Long = -1,
    val contentUriTriggers: Set<ContentUriTrigger> = emptySet()
) {
    fun getNetworkRequest(): NetworkRequest? {
        // The holder keeps the request as an untyped value, so it is cast back here. A null
        // request stays null.
        return networkRequestHolder.networkRequest as NetworkRequest?
    }

    val hasContentUriTriggers: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !contentUriTriggers.isEmpty()


    @SuppressLint("NewApi")
    override fun equals(other: Any?): Boolean {
        // Subclasses never compare equal because the check uses javaClass, not an is-check.
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val that = other as Constraints
        // Compares the same fields that hashCode mixes in, so equal instances always hash alike.
        return requiresCharging == that.requiresCharging
                && requiresDeviceIdle == that.requiresDeviceIdle
                && requiresBatteryNotLow == that.requiresBatteryNotLow
                && requiresStorageNotLow == that.requiresStorageNotLow
                && contentTriggerUpdateDelayMillis == that.contentTriggerUpdateDelayMillis
                && contentTriggerMaxDelayMillis == that.contentTriggerMaxDelayMillis
                && getNetworkRequest() == that.getNetworkRequest()
                && requiredNetworkType == that.requiredNetworkType
                && contentUriTriggers == that.contentUriTriggers

    }

    @SuppressLint("NewApi")
    override fun hashCode(): Int {
        var result = requiredNetworkType.hashCode()
        result = (31 * result + (if (requiresCharging) 1 else 0))
        result = (31 * result + (if (requiresDeviceIdle) 1 else 0))
        result = (31 * result + (if (requiresBatteryNotLow) 1 else 0))
        result = (31 * result + (if (requiresStorageNotLow) 1 else 0))
        // Folds the 64-bit delay into an Int by xoring its high and low halves. For the default -1
        // this gives 0.
        result = (31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt())
        result = (31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt())
        result = (31 * result + contentUriTriggers.hashCode())
        // A missing network request adds 0.
        result = (31 * result + (getNetworkRequest()?.hashCode() ?: 0))
        return result
    }


    @SuppressLint("NewApi")
    override fun toString(): String {

        // Leaves out the network request, so two instances that print the same can still be
        // unequal.
        return "Constraints{" +
                "requiredNetworkType=" + requiredNetworkType +
                ", requiresCharging=" + requiresCharging +
                ", requiresDeviceIdle=" + requiresDeviceIdle +
                ", requiresBatteryNotLow=" + requiresBatteryNotLow +
                ", requiresStorageNotLow=" + requiresStorageNotLow +
                ", contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis +
                ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis +
                ", contentUriTriggers=" + contentUriTriggers + ", }"
    }

    companion object {
        /**
         * Every field keeps its default value.
         */
        @JvmField
        val EMPTY = Constraints()
    }

    /**
     * Immutable value class that provides which URIs to listen to change updates to.
     */
    class ContentUriTrigger
    /**
     * Creates an [ContentUriTrigger] with the given URI and with information on content
     * changes in descendents of the given URI.
     *
     * @param isTriggeredForDescendants Whether changes to descendants should trigger work.
     */
        (
        isTriggeredForDescendants: Boolean, val uri: Uri) {
        // Kept as a separate property assigned in init rather than declared in the constructor.
        val isTriggeredForDescendants: Boolean

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            val that = other as ContentUriTrigger
            return isTriggeredForDescendants == that.isTriggeredForDescendants && uri == that.uri
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            // 1231 and 1237 are the values Java's Boolean.hashCode uses for true and false.
            result = 31 * result + if (isTriggeredForDescendants) 1231 else 1237
            return result
        }

        init {
            this.isTriggeredForDescendants = isTriggeredForDescendants
        }
    }

    /**
     * Shallow copy: the holder and the trigger set are the same references as in other.
     */
    @SuppressLint("NewApi")
    constructor(other: Constraints) : this(
        other.networkRequestHolder,
        other.requiredNetworkType,
        other.requiresCharging,
        other.requiresDeviceIdle,
        other.requiresBatteryNotLow,
        other.requiresStorageNotLow,
        other.contentTriggerUpdateDelayMillis,
        other.contentTriggerMaxDelayMillis,
        other.contentUriTriggers
    )
}
