package device.command

import bledata.ByteCommand

object TestModeCommands {
    fun cancelTestMode(): ByteCommand {
        // Every test-mode frame ends in 0x32. 0xF3 cancels, and 0xF0 to 0xF2 select a mode. toByte
        // is needed because these values exceed the Byte range.
        return ByteCommand(byteArrayOf(0xF3.toByte(), 0x32))
    }

    fun testMode(mode: TestMode): ByteCommand {
        // The when is exhaustive, so a new TestMode value will not compile until it gets a frame
        // here.
        return when (mode) {
            TestMode.TOUCH -> ByteCommand(byteArrayOf(0xF0.toByte(), 0x32))
            TestMode.SHAKE -> ByteCommand(byteArrayOf(0xF1.toByte(), 0x32))
            TestMode.LED_LRA -> ByteCommand(byteArrayOf(0xF2.toByte(), 0x32))
        }
    }

}
