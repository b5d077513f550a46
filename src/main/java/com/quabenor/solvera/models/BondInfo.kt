/*
 * Pairs an optional dashboard message with optional partner settings, both null by default.
 */
package com.quabenor.solvera.models

data class BondInfo(
        val dashboardMessageInfo: DashboardMessageInfo? = null,
        val partnerSettings: PartnerSettings? = null
)
