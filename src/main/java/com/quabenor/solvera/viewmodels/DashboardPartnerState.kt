/*
 * Holds the partner dashboard's state. Every field has a default, so an empty constructor
 * describes an unconnected user with no network.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.SharingState

data class DashboardPartnerState(
	val cancelBondFailed: Boolean? = null,
	val user: UserInfo? = null,
	val partner: PartnerInfo? = null,
	val connected: Boolean = false,
	val hasNetwork: Boolean = false,
	val userStatus: SharingState = SharingState.NOT_CONNECTED,
	val partnerStatus: SharingState? = null,
	val encounterAnimation: DashboardState? = null
)
