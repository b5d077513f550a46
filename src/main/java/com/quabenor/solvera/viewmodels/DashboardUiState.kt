/*
 * Immutable snapshot of the dashboard screen's state: a no-argument instance has every flag false,
 * no overlay or dialog, no user info and an empty partner list.
 */
package com.quabenor.solvera.viewmodels

data class DashboardUiState(
    val isLoading: Boolean = false,
    val checkAppRate: Boolean = false,
    val activeUserChatReady: Boolean = false,
    val needsLocationEnabled: Boolean = false,
    val enableBottomNavigation: Boolean = false,
    val hasMultiplePartners: Boolean = false,
    val isUserLoggedOut: Boolean = false,
    val canAddPartner: Boolean = false,
    val showOverlayOrDialog: OverlayType? = null,
    val userInfo: DashboardActivityViewModel.UserInfo? = null,
    val partnersInfo: List<DashboardActivityViewModel.PartnerInfo> = listOf(),
)
