package requests

/**
 * Body of the battery details update: the bracelet's and the phone's battery states (-1 unknown).
 */
data class BatteryRequest(
    val bond: Int,
    val phone: Int
)
