package app.profile

/**
 * A user's profile as the server keeps it: display name, colour, photo flag and the profile
 * version (raised on every photo change).
 */
data class UserProfile(
    val name: String,
    val color: Int,
    val version: Int,
    val hasImage: Boolean
)
