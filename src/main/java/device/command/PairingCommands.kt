package device.command

import bledata.ByteCommand
import bledata.ByteCommandBuilder

object PairingCommands {

    fun auidData(auid: Int): ByteCommand {
        // Nine bytes long, the same length as the token frame.
        val byteArray = ByteArray(9)
        return ByteCommandBuilder(
            byteArray
        ).apply {
            this.putHeader(0x0A)
            this.putValue(
                auid,
                20,
                1

            )
        }
    }

    fun paired() : ByteCommand = ByteCommand(byteArrayOf(0x07, 0x31))

    /**
     * Fixed nine-byte frame that takes no parameters.
     */
    fun token() : ByteCommand = ByteCommand(byteArrayOf(0x9, 0x37, 0x36, 0x35, 0x34, 0x33, 0x32, 0x31, 0x30))
}
