/*
 * Encodes a list of integer pattern values into a BLE payload whose first byte chooses save or
 * preview and whose later bytes hold each value after scaling into the range given in the comment.
 * Both builders share the same scaling and length limit, so a payload is always one byte longer
 * than the list of kept values.
 */
package device.command

import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData
import timber.log.Timber

object PatternCommands {


    fun savePattern(pattern: List<Int>): Data {
        val normalized = pattern.normalizePattern()
        return MutableData(
            ByteArray(
                normalized.size + 1
            )
        ).apply {
            this.setByte(0x01, 0)
            // Each value takes one byte from offset 1 on, which is why the array is sized to the
            // count plus one.
            normalized.forEachIndexed { index, it ->
                this.setValue(
                    it,
                    17,
                    index+1


                )
            }

        }
    }

    fun previewPattern(pattern: List<Int>): Data {
        val normalized = pattern.normalizePattern()
        return MutableData(
            ByteArray(
                normalized.size + 1
            )
        ).apply {
            this.setByte(0x02, 0)
            normalized.forEachIndexed { index, it ->
                Timber.d("Setting: $it in index $index")
                this.setValue(
                    it,
                    17,
                    index+1
                )
            }

        }

    }

    private fun List<Int>.normalizePattern(): List<Int> {
        // Integer division truncates, so 900 gives 640 * 255 / 1280 = 127 and 1540 gives 255.
        val normalized = map { (it - 260) * 255 / 1280 } //map value [ 260 ~ 1540 ] TO [ 0 ~ 255 ]
        Timber.d("NORMALIZED $normalized")
        // Keeps at most 19 values. An empty pattern gives an empty list.
        return normalized.subList(0,minOf(HeartBleRepository.PATTERN_MAX_LENGTH_INDEX,normalized.size) )
    }
}
