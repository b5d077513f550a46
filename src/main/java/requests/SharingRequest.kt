package requests

/**
 * Body of the sharing flag update.
 */
data class SharingRequest(
    val sharing: Boolean
)
