/*
 * Reports one bondId with an online flag; UsersInfoResponse collects these as partners.
 */
package api.response

data class UserInfoResponse(
    val bondId: String,
    val online: Boolean
)
