package device

/**
 * Bracelet model a user last touched from, as the server sends it and as Room stores it (by name).
 * BTL is the Bond Touch Lite, which has no bracelet connection of its own.
 */
enum class TouchDevice {
    BT1,
    BT2,
    BTM,
    BTL,
    BT4
}

fun isBondLite(touchDevice: TouchDevice): Boolean = touchDevice == TouchDevice.BTL

object TouchDeviceUtils {
    fun isBondLite(touchDevice: TouchDevice): Boolean = device.isBondLite(touchDevice)
}
