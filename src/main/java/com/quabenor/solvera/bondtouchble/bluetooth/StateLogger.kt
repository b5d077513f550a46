/*
 * Writes each BondBleState passed in to Timber's debug log in its string form.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import timber.log.Timber

private suspend fun stateLogger(state: BondBleState) {
    Timber.d("State: $state")
}
