/*
 * Holds the dashboard's user snapshot, defaulting to no user, disconnected and NOT_CONNECTED
 * sharing.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.SharingState
import com.quabenor.solvera.models.User

data class DashboardUserState(
    val user: User? = null,
    val connected: Boolean = false,
    val userStatus: SharingState = SharingState.NOT_CONNECTED
)
