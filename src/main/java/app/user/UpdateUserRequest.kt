/*
 * Request payload for updating a user, carrying the required app version plus optional email,
 * firmware versions, touch device and profile.
 */
package app.user

import app.profile.UserProfile
import device.TouchDevice

data class UpdateUserRequest(
    val isIos: Boolean = false,
    val appVersion: String,
    val email: String? = null,
    val fwVersion: String? = null,
    val fwVersionHeart: String? = null,
    val touchDevice: TouchDevice? = null,
    val profile: UserProfile? = null
)
