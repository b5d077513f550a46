/*
 * Models a bond partner and derives its display color, preferring the bond's own color setting
 * over the profile color.
 */
package com.quabenor.solvera.models

import bond.BondStatus
import device.TouchDevice
import java.util.Date

data class Partner(
    val id: Int = 0,
    val phoneNumber: String = "",
    val userProfile: UserProfile,
    val invitationStatus: BondStatus? = null,
    val invitationDate: Date? = null,
    val encounterInfo: EncounterInfo? = null,
    val online: Long = LAST_ACTIVE_UNKNOWN,
    val bondInfo: BondInfo? = null,
    val isActive: Boolean = false,
    val touchDevice: TouchDevice? = null,
    val bondId: String,
    val firebaseId: String?,
    val email: String
) {

    companion object {
        const val BATTERY_UNKNOWN = -1
        const val BATTERY_LOW = 0
        const val BATTERY_MEDIUM = 1
        const val BATTERY_HIGH = 2
        const val BATTERY_FULL = 3
        /**
         * Codes aren't ordered by level: medium-low is 4, above full.
         */
        const val BATTERY_MEDIUM_LOW = 4
        const val LAST_ACTIVE_UNKNOWN = -2L
    }

    /**
     * A bond color of null or 0 counts as unset, so bond color 0 with profile color 5 gives 5.
     */
    val color: Int
        get() {
            val bondColor = bondInfo?.partnerSettings?.bondColor
            return if (bondColor == null || bondColor == 0) {
                userProfile.color
            } else bondColor
        }
}
