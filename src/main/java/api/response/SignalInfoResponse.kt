/*
 * Bundles four Int values: registrationId plus the signed, next and last pre-key ids.
 */
package api.response

data class SignalInfoResponse(
    val registrationId: Int,
    val signedPreKeyId: Int,
    val nextPreKeyId: Int,
    val lastPreKeyId: Int
)
