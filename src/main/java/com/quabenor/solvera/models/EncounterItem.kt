package com.quabenor.solvera.models

import bond.BondStatus

/**
 * One page of the encounters pager: the partner, its bond status, and whether there are several
 * partners.
 */
data class EncounterItem(
    val phoneNumber: String,
    val invitationStatus: BondStatus,
    val hasMultiplePartners: Boolean,
)
