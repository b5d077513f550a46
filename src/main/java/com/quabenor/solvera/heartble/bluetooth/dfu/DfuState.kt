/*
 * Models the phases of a firmware update as a closed set of states: Idle, Starting,
 * InitializingDfu, an Uploading progress snapshot, and the end states Completed, Aborted and
 * Error. Only Uploading is Parcelable, and it writes and reads its four fields in one fixed order.
 */
package com.quabenor.solvera.heartble.bluetooth.dfu

import android.os.Parcel
import android.os.Parcelable

sealed class DfuState {

    @Suppress("unused")
    fun isRunning(): Boolean {
        return this is InitializingDfu || this is Starting || this is Uploading
    }

    data object Idle : DfuState() {
        override fun toString(): String = "Idle"
    }
    data object Starting : DfuState() {
        override fun toString(): String = "Starting"
    }
    data object InitializingDfu : DfuState() {
        /**
         * The text here is "InitializingDFU", which is spelled differently from the object name.
         */
        override fun toString(): String = "InitializingDFU"
    }

    data class Uploading(
        val progress: Int = 0,
        val avgSpeed: Float = 0f,
        val currentPart: Int = 0,
        val partsTotal: Int = 0
    ) : DfuState(), Parcelable {
        override fun describeContents(): Int = 0
        /**
         * The write order must match createFromParcel: progress, avgSpeed, currentPart,
         * partsTotal. Swapping the Int fields would mix up values without any error.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(progress)
            dest.writeFloat(avgSpeed)
            dest.writeInt(currentPart)
            dest.writeInt(partsTotal)
        }

        companion object CREATOR : Parcelable.Creator<Uploading> {
            override fun createFromParcel(parcel: Parcel): Uploading {
                with (parcel) {
                    return Uploading(
                        progress = readInt(),
                        avgSpeed = readFloat(),
                        currentPart = readInt(),
                        partsTotal = readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<Uploading?> {
                return arrayOfNulls(size)
            }
        }

    }

    data object Completed : DfuState() {
        override fun toString(): String = "Completed"
    }

    data object Aborted : DfuState() {
        override fun toString(): String = "Aborted"
    }

    /**
     * The message may be null.
     */
    data class Error(val message: String?) : DfuState()


}
