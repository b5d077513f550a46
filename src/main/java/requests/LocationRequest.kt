package requests

/**
 * Body of the location details update.
 */
data class LocationRequest(
    val lat: Double,
    val lng: Double,
    val timezone: String
)
