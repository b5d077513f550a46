/*
 * Lists device commands with their raw integer codes; fromInt turns a code back into a command,
 * and parcelling goes by enum name, so the code never travels in a Parcel.
 */
package app.solvera.heart

import android.os.Parcel
import android.os.Parcelable

enum class DeviceCommand(val raw: Int) : Parcelable {
    RESET(0x1),
    ERASE(0x2),
    VIBRATION(0x3),
    LED_BRIGHTNESS(0x4),
    LED_COLOR(0x5),
    FW(0x1c);

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DeviceCommand> = CommandCreator()

        /**
         * Scans values() in declaration order, so 0x1c gives FW, while a code no command has, such
         * as 0x6, gives null.
         */
        fun fromInt(raw: Int): DeviceCommand? {
            for (command in values())
                if (command.raw == raw)
                    return command
            return null
        }
    }

    class CommandCreator : Parcelable.Creator<DeviceCommand> {
        override fun newArray(size: Int): Array<DeviceCommand?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): DeviceCommand = enumValueOf(parcel.readString()!!)
    }
}
