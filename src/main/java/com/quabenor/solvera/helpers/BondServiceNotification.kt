/*
 * Carries a bond id and secret flag, stamped with creation time in epoch milliseconds.
 */
package com.quabenor.solvera.helpers

import org.threeten.bp.Instant

data class BondServiceNotification(
    val isSecret: Boolean,
    val timestamp: Long = Instant.now().toEpochMilli(),
    val bondId: String
)
