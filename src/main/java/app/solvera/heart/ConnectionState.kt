/*
 * Maps connection states to raw integer codes and back, and parcels a state by its enum name
 * rather than by its code.
 */
package app.solvera.heart

import android.os.Parcel
import android.os.Parcelable

enum class ConnectionState(val raw: Int) : Parcelable {
    WAITING_TOKEN(0x82),
    WAITING_AUID(0x83),
    OOBE(0x84),
    CONNECTED(0x85);

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ConnectionState> = StateCreator()

        /**
         * Returns null when no state has the code: 0x85 yields CONNECTED, while 0x86 yields null.
         */
        fun fromInt(raw: Int): ConnectionState? {
            for (state in values())
                if (state.raw == raw)
                    return state
            return null
        }
    }

    class StateCreator : Parcelable.Creator<ConnectionState> {
        override fun newArray(size: Int): Array<ConnectionState?> = arrayOfNulls(size)
        /**
         * Reads back the name written by writeToParcel; a name no state has makes enumValueOf
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): ConnectionState = enumValueOf(parcel.readString()!!)
    }
}
