package app.user

/**
 * Body of the pre-key top-up: the last id of the pre-keys uploaded in addition.
 */
data class PreKeysInfoRequest(
    val registrationId: Int,
    val lastPreKeyId: Int
)
