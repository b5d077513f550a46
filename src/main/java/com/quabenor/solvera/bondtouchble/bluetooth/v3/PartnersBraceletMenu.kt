/*
 * Holds the user status of three menu slots, each defaulting to inactive. diff returns a new menu
 * whose every slot is UserStatus.diff of this slot with the same slot of other, never mixing
 * slots.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

internal data class PartnersBraceletMenu(
        val first: UserStatus = UserStatus.inactive(),
        val second: UserStatus = UserStatus.inactive(),
        val third: UserStatus = UserStatus.inactive()) {
    fun diff(other: PartnersBraceletMenu): PartnersBraceletMenu =
            PartnersBraceletMenu(
                    first = this.first.diff(other.first),
                    second = this.second.diff(other.second),
                    third = this.third.diff(other.third)
            )
}
