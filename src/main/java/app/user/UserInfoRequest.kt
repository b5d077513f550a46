/*
 * Request payload holding a single flag for the online state.
 */
package app.user

data class UserInfoRequest(
    val online: Boolean
)
