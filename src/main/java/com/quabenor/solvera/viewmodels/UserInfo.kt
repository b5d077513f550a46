/*
 * Pairs a user's profile image storage info with name and color.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.ProfileImageStorageInfo

data class UserInfo(
    val profileImageStorageInfo: ProfileImageStorageInfo,
    val name: String = "",
    val color: Int = 0
)
