/*
 * Lets a BraceletSettings collector consume a UserWithProfile source. BraceletSettingsFlow wraps
 * its collector in this class, so each user value yields exactly one settings value.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BraceletSettings
import com.quabenor.solvera.models.UserWithProfile
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted UserWithProfile to BraceletSettings and forwards to the wrapped FlowCollector.
class BraceletSettingsMapper(
    private val collector: FlowCollector<BraceletSettings>,
) : FlowCollector<UserWithProfile> {
    override suspend fun emit(value: UserWithProfile) {
        // Color is read from the nested userProfile, while both vibration fields come from the
        // user object itself.
        collector.emit(
            BraceletSettings(
                color = value.userProfile.color,
                vibration = value.vibration,
                vibrationBalanceLevel = value.vibrationBalanceLevel,
            ),
        )
    }
}
