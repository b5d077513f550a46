package com.quabenor.solvera.models

data class UserProfile(
    val name: String = "",
    val color: Int = 0,
    val hasImage: Boolean = false,
    val version: Int = 0
)

/**
 * The server's profile as the local one; no profile gives the default profile.
 */
fun app.profile.UserProfile?.toUserProfile(): UserProfile = UserProfileMapper.toUserProfile(this)
