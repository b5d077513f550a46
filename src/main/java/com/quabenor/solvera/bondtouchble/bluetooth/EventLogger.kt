/*
 * Writes any BleEvent passed in to Timber's debug log in its string form.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import timber.log.Timber

private suspend fun eventLogger(event: BleEvent) {
    Timber.d("Event: $event")
}
