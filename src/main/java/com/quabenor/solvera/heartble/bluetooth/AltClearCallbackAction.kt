/*
 * When invoked, resets the change callback's a slot to AltNoOpDataCallback, undoing what
 * AltValidResponseFlowCollector set up.
 */
package com.quabenor.solvera.heartble.bluetooth

import no.nordicsemi.android.ble.ValueChangedCallback

class AltClearCallbackAction(
    private val valueChanged: ValueChangedCallback
) : () -> Unit {
    override fun invoke() {
        valueChanged.a = AltNoOpDataCallback
    }
}
