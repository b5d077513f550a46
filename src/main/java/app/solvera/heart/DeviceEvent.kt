/*
 * Enumerates device events, each tied to a raw integer code; fromInt resolves an incoming code to
 * an event or null, and a Parcel carries the event's name, which the creator reads back with
 * enumValueOf.
 */
package app.solvera.heart

import android.os.Parcel
import android.os.Parcelable

enum class DeviceEvent(val raw: Int) : Parcelable {
    PAIRED_SIG(0x13),
    TIMEOUT(0x14),
    WRONG_TOKEN(0x15),
    UNSUPPORTED_MSG_ID(0x16),
    NO_AUTH(0x17),
    FACTORY_BUTTON_PRESSED(0x18),
    FACTORY_BUTTON_RELEASED(0x19),
    FACTORY_SHAKE_DETECTED(0x1a);

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DeviceEvent> = EventCreator()

        /**
         * Codes run from 0x13 to 0x1a without gaps, so 0x18 gives FACTORY_BUTTON_PRESSED and 0x12
         * gives null.
         */
        fun fromInt(raw: Int): DeviceEvent? {
            for (event in values())
                if (event.raw == raw)
                    return event
            return null
        }
    }

    class EventCreator : Parcelable.Creator<DeviceEvent> {
        override fun newArray(size: Int): Array<DeviceEvent?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): DeviceEvent = enumValueOf(parcel.readString()!!)
    }
}
