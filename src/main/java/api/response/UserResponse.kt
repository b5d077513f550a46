/*
 * Collects optional account, version, device and profile details in one value.
 */
package api.response

import device.TouchDevice
import app.profile.UserProfile

/**
 * Every field has a default, so UserResponse() gives all nulls and isIos false.
 */
data class UserResponse(
    val email: String? = null,
    val isIos: Boolean = false,
    val fwVersion: String? = null,
    val fwVersionHeart: String? = null,
    val appVersion: String? = null,
    val touchDevice: TouchDevice? = null,
    val profile: UserProfile? = null
)
