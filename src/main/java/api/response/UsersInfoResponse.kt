/*
 * Wraps a list of UserInfoResponse entries under the partners field.
 */
package api.response

data class UsersInfoResponse(
    val partners: List<UserInfoResponse>
)
