package app.user

/**
 * Body of the Signal key bundle update: the ids of the keys whose public parts were uploaded.
 */
data class SignalInfoRequest(
    val registrationId: Int,
    val signedPreKeyId: Int,
    val nextPreKeyId: Int,
    val lastPreKeyId: Int
)
