package requests

/**
 * Body of sharing one heartbeat: the receiver's (lowercased) email, the message sent with it, and
 * whether the receiver gets a notification.
 */
data class ShareRequest(
    val email: String,
    val message: String,
    val notify: Boolean
)
