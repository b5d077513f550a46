/*
 * Decodes one packet from the heart device into a typed Response and lets the result travel as a
 * Parcelable. onDataReceived reads a type byte at offset 0 and sends the packet to state, event or
 * acknowledgement parsing, and onAcknowledgeResponse handles the payload of each command. The
 * outcome is stored in the mutable response field. Every Response subtype writes its own fields
 * and has a matching Creator that must read them back in the same order. HeartResponse itself
 * parcels only the wrapped response, not the received bytes.
 */
package app.solvera.heart

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse
import no.nordicsemi.android.ble.data.Data
import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import timber.log.Timber

/**
 * response starts as Response.Empty and is replaced only when onDataReceived finishes a parse. A
 * packet rejected as invalid leaves the previous value in place.
 */
class HeartResponse(var response: Response = Response.Empty) :
    ProfileReadResponse(), Parcelable {

    /**
     * Byte 0 is the message type and byte 1 is the state, event or acknowledged command id; any
     * later bytes depend on the command. For example, [1, s] becomes StateResponse when
     * ConnectionState.fromInt(s) knows s and Empty when it does not, while a packet holding only
     * [1] is reported invalid.
     */
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        super.onDataReceived(device, data)

        // Data.getIntValue returns null when the packet is too short for the requested offset, so
        // an empty packet lands in the null branch below.
        val type = data.getIntValue(Data.FORMAT_UINT8, 0)

        val response = when (type) {
            // Returning here skips the assignment at the end, so the stored response keeps its
            // previous value.
            null -> {
                onInvalidDataReceived(device, data)
                return
            }
            TYPE_HEART_STATES -> {
                val stateInt = data.getIntValue(Data.FORMAT_UINT8, 1)
                if (stateInt == null) {
                    onInvalidDataReceived(device, data)
                    return
                }
                val state: ConnectionState? = ConnectionState.fromInt(stateInt)
                // An unknown state code is not treated as invalid data; it yields Empty, the same
                // as an unknown message type.
                if (state != null) Response.StateResponse(state) else Response.Empty
            }
            TYPE_HEART_EVENTS -> {
                val eventInt = data.getIntValue(Data.FORMAT_UINT8, 1)
                if (eventInt == null) {
                    onInvalidDataReceived(device, data)
                    return
                }
                val event: DeviceEvent? = DeviceEvent.fromInt(eventInt)
                if (event != null) Response.EventResponse(event) else Response.Empty
            }
            // onAcknowledgeResponse returns null for a truncated payload or an unknown command id.
            // Both cases are reported as invalid here and, like the other early returns, leave
            // response untouched.
            TYPE_HEART_ACKNOWLEDGE -> onAcknowledgeResponse(device, data) ?: run {
                onInvalidDataReceived(device, data)
                return
            }
            else -> Response.Empty.also {
                Timber.e("Invalid value received: $type")
            }
        }

        // This runs only after a branch produced a value. The local of the same name shadows the
        // property, hence the explicit this.
        this.response = response
    }

    // Parses the acknowledgement payload for the command id found at offset 1.
    private fun onAcknowledgeResponse(
        device: BluetoothDevice, data: Data
    ): Response? {
        // Byte 1 holds the command id, so a packet of one byte stops here.
        val ackIdInt = data.getIntValue(Data.FORMAT_UINT8, 1)
        if (ackIdInt == null) {
            onInvalidDataReceived(device, data)
            return null
        }

        val ackId: DeviceCommand? = DeviceCommand.fromInt(ackIdInt)

        // Each branch reads its values from offset 2 onward and returns null as soon as one byte
        // is missing, so a partial payload never yields a half-filled response. For example, [10,
        // LED_COLOR id, 255, 128, 0] gives LedColorResponse(255, 128, 0), while the same packet
        // without its last byte gives null.
        return when (ackId) {
            DeviceCommand.VIBRATION -> {
                val current = data.getIntValue(Data.FORMAT_UINT8, 2) ?: return null
                Response.VibrationResponse(current)
            }
            DeviceCommand.LED_BRIGHTNESS -> {
                val current = data.getIntValue(Data.FORMAT_UINT8, 2) ?: return null
                val stored = data.getIntValue(Data.FORMAT_UINT8, 3) ?: return null
                Response.LedBrightnessResponse(current, stored)
            }
            DeviceCommand.LED_COLOR -> {
                val r = data.getIntValue(Data.FORMAT_UINT8, 2) ?: return null
                val g = data.getIntValue(Data.FORMAT_UINT8, 3) ?: return null
                val b = data.getIntValue(Data.FORMAT_UINT8, 4) ?: return null
                Response.LedColorResponse(r, g, b)
            }
            // Reset and Erased carry no payload, so any bytes after offset 1 are ignored.
            DeviceCommand.RESET -> Response.Reset
            DeviceCommand.ERASE -> Response.Erased
            // Bytes 2 to 5 go to FirmwareVersion in the order major, minor, releaseCandidate,
            // patch.
            DeviceCommand.FW -> {
                val major = data.getIntValue(Data.FORMAT_UINT8, 2) ?: return null
                val minor = data.getIntValue(Data.FORMAT_UINT8, 3) ?: return null
                val releaseCandidate = data.getIntValue(Data.FORMAT_UINT8, 4) ?: return null
                val patch = data.getIntValue(Data.FORMAT_UINT8, 5) ?: return null
                Response.FirmwareResponse(
                    FirmwareVersion(
                        major,
                        minor,
                        releaseCandidate,
                        patch
                    )
                )
            }
            // fromInt found no command for this id. Logging and returning null leads
            // onDataReceived to report the packet invalid.
            null -> {
                Timber.e("Error parsing ackId with value: $ackIdInt")
                null
            }
        }
    }

    /**
     * writeParcelable records the concrete Response class ahead of its fields, which lets
     * HeartResponseCreator rebuild the right subtype with readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(response, flags)
    }

    /**
     * Each subtype is both a parse result and a Parcelable. Its writeToParcel and its Creator's
     * createFromParcel form a pair whose read order must match the write order exactly.
     */
    sealed class Response : Parcelable {

        /**
         * Empty, Reset and Erased hold no data but still write one placeholder int. Their Creators
         * read and discard it, so both sides consume the same bytes.
         */
        object Empty : Response() {

            @JvmField
            val CREATOR: Parcelable.Creator<Empty> = EmptyCreator()

            class EmptyCreator : Parcelable.Creator<Empty> {
                override fun createFromParcel(parcel: Parcel): Empty {
                    // This consumes the placeholder written by writeToParcel and returns the
                    // singleton, never a new instance.
                    parcel.readInt()
                    return Empty
                }

                override fun newArray(size: Int): Array<Empty?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * The state is parcelled with ConnectionState's own layout, in both directions.
         */
        data class StateResponse(val state: ConnectionState) : Response() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StateResponse> = StateResponseCreator()
            }

            class StateResponseCreator : Parcelable.Creator<StateResponse> {
                override fun createFromParcel(parcel: Parcel): StateResponse {
                    return StateResponse(
                        ConnectionState.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<StateResponse?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The layout belongs to ConnectionState. StateResponseCreator must keep reading
                // through ConnectionState.CREATOR so both sides stay matched.
                state.writeToParcel(dest, flags)
            }
        }

        /**
         * The vibration value is the single byte at offset 2 of the acknowledgement, parcelled as
         * one int.
         */
        data class VibrationResponse(
            val current: Int
        ) : Response() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<VibrationResponse> = VibrationResponseCreator()
            }

            class VibrationResponseCreator : Parcelable.Creator<VibrationResponse> {
                override fun createFromParcel(parcel: Parcel): VibrationResponse {
                    return VibrationResponse(
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<VibrationResponse?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(current)
            }
        }

        /**
         * current comes from byte 2 and stored from byte 3 of the acknowledgement.
         */
        data class LedBrightnessResponse(
            val current: Int,
            val stored: Int
        ) : Response() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LedBrightnessResponse> = LedBrightnessResponseCreator()
            }

            class LedBrightnessResponseCreator : Parcelable.Creator<LedBrightnessResponse> {
                /**
                 * Kotlin evaluates the two readInt calls left to right, so the first becomes
                 * current and the second stored.
                 */
                override fun createFromParcel(parcel: Parcel): LedBrightnessResponse {
                    return LedBrightnessResponse(
                        parcel.readInt(), parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<LedBrightnessResponse?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * current is written before stored, matching the argument order of the two reads in
             * LedBrightnessResponseCreator.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(current)
                dest.writeInt(stored)
            }
        }

        /**
         * r, g and b are bytes 2, 3 and 4 of the acknowledgement. Each lies in 0..255 because they
         * are read as unsigned 8-bit values.
         */
        data class LedColorResponse(
            val r: Int,
            val g: Int,
            val b: Int
        ) : Response() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LedColorResponse> = LedColorResponseCreator()
            }

            class LedColorResponseCreator : Parcelable.Creator<LedColorResponse> {
                override fun createFromParcel(parcel: Parcel): LedColorResponse {
                    return LedColorResponse(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<LedColorResponse?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The r, g, b order must mirror the three reads in LedColorResponseCreator.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(r)
                dest.writeInt(g)
                dest.writeInt(b)
            }
        }

        /**
         * Reset uses the same placeholder-int scheme as Empty.
         */
        object Reset : Response() {

            @JvmField
            val CREATOR: Parcelable.Creator<Reset> = ResetCreator()

            class ResetCreator : Parcelable.Creator<Reset> {
                override fun createFromParcel(parcel: Parcel): Reset {
                    parcel.readInt()
                    return Reset
                }

                override fun newArray(size: Int): Array<Reset?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * Erased uses the same placeholder-int scheme as Empty and Reset.
         */
        object Erased : Response() {

            @JvmField
            val CREATOR: Parcelable.Creator<Erased> = ErasedCreator()

            class ErasedCreator : Parcelable.Creator<Erased> {
                override fun createFromParcel(parcel: Parcel): Erased {
                    parcel.readInt()
                    return Erased
                }

                override fun newArray(size: Int): Array<Erased?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * The version is parcelled through FirmwareVersion's own writeToParcel and CREATOR, so its
         * layout is defined there and both calls must stay paired.
         */
        data class FirmwareResponse(
            val version: FirmwareVersion
        ) : Response() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FirmwareResponse> = FirmwareResponseCreator()
            }

            class FirmwareResponseCreator : Parcelable.Creator<FirmwareResponse> {
                override fun createFromParcel(parcel: Parcel): FirmwareResponse {
                    return FirmwareResponse(
                        FirmwareVersion.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<FirmwareResponse?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                version.writeToParcel(dest, flags)
            }
        }

        /**
         * EventResponse delegates both directions to DeviceEvent, following the same pattern as
         * StateResponse.
         */
        data class EventResponse(val event: DeviceEvent) : Response() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<EventResponse> = EventResponseCreator()
            }

            class EventResponseCreator : Parcelable.Creator<EventResponse> {
                override fun createFromParcel(parcel: Parcel): EventResponse {
                    return EventResponse(
                        DeviceEvent.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<EventResponse?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                event.writeToParcel(dest, flags)
            }
        }
    }


    companion object {
        /**
         * These are the values of byte 0 that onDataReceived dispatches on; any other value
         * produces Response.Empty.
         */
        private const val TYPE_HEART_STATES = 1
        private const val TYPE_HEART_EVENTS = 2
        private const val TYPE_HEART_ACKNOWLEDGE = 10

        @JvmField
        val CREATOR: Parcelable.Creator<HeartResponse> = HeartResponseCreator()

        /**
         * readParcelable needs a class loader that can see the Response subclasses. The !! turns a
         * null entry into an exception rather than a HeartResponse without a response.
         */
        class HeartResponseCreator : Parcelable.Creator<HeartResponse> {
            override fun createFromParcel(parcel: Parcel): HeartResponse {
                return HeartResponse(
                    parcel.readParcelable<Response>(HeartResponse::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<HeartResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
