/*
 * Bundles a partner's image storage info, email, bond status and optional icon; name defaults to
 * empty and color to zero.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.ProfileImageStorageInfo
import bond.BondStatus

data class PartnerInfo(
    val profileImageStorageInfo: ProfileImageStorageInfo,
    val email: String,
    val name: String = "",
    val color: Int = 0,
    val invitationStatus: BondStatus,
    val icon: String?
)
