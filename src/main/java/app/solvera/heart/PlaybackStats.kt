/*
 * Parses a packet of two unsigned 32-bit counters into playedCount and beatsCount and parcels both
 * as ints.
 */
package app.solvera.heart

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse
import no.nordicsemi.android.ble.data.Data

class PlaybackStats(var playedCount: Int = 0, var beatsCount: Int = 0) :
    ProfileReadResponse(), Parcelable {

    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        super.onDataReceived(device, data)

        val playCount = data.getIntValue(Data.FORMAT_UINT32, 0)
        // A four-byte packet is still accepted and sets beatsCount to 0. Fewer bytes are reported
        // invalid and leave both fields unchanged.
        val playTime = data.getIntValue(Data.FORMAT_UINT32, 4) ?: 0

        if (playCount == null) {
            onInvalidDataReceived(device, data)
            return
        }

        playedCount = playCount
        beatsCount = playTime
    }

    /**
     * playedCount is written first, matching the argument order of PlaybackStatsCreator's two
     * reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(playedCount)
        dest.writeInt(beatsCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackStats> = PlaybackStatsCreator()

        class PlaybackStatsCreator : Parcelable.Creator<PlaybackStats> {
            override fun createFromParcel(parcel: Parcel): PlaybackStats {
                return PlaybackStats(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PlaybackStats?> {
                return arrayOfNulls(size)
            }
        }
    }

}
