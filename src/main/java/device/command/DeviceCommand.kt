package device.command

import bledata.ByteCommand

/**
 * Sealed, so every command is one of the objects declared here.
 */
sealed class DeviceCommand {

    internal abstract fun toData(): ByteCommand

    object FirstCommand : DeviceCommand() {
        override fun toData(): ByteCommand {
            return ByteCommand(byteArrayOf(0x10, 0x33))
        }
    }

    object SecondCommand : DeviceCommand() {
        override fun toData(): ByteCommand {
            // These are written in decimal. They equal 0x1C and 0x31.
            return ByteCommand(byteArrayOf(28, 49))
        }
    }
}
