package requests

/**
 * Body of the device token update: the Firebase Messaging token of this phone.
 */
data class UpdateTokenRequest(
    val token: String?
)
