/*
 * Sealed set of dashboard page entries, each keyed by a Long id.
 */
package com.quabenor.solvera.adapters

sealed class DashboardItem {
    abstract val id: Long

    data class UserType(override val id: Long) : DashboardItem()

    data class PartnerType(override val id: Long, val bondId: String) : DashboardItem()
}
