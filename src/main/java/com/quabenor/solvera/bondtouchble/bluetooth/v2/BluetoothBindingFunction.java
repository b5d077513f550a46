/*
 * Packs three one-argument functions into one callable object. The kind, fixed at construction,
 * picks the branch on each invoke, and the captured object is passed to that branch as its first
 * input. Each branch casts the capture to its own type, so kind and capture have to be chosen
 * together.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2;

import T7.l_2;

import com.quabenor.solvera.helpers.PickResult;
import com.quabenor.heart.entities.RequestDaoImpl;
import com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragment;

public final class BluetoothBindingFunction implements l_2 {
    public final int kind;
    public final Object switching_field;

    /**
     * The capture comes first and the kind second, which is the reverse of the field order.
     */
    public BluetoothBindingFunction(Object capture, int kind) {
        this.kind = kind;
        this.switching_field = capture;
    }

    // Selects which wrapped function body runs, passing along the captured object.
    @Override
    public final Object invoke(Object p0) {
        // 0 and 1 are the only explicit kinds, and any other value falls to the fragment branch.
        // If the captured object does not match the chosen branch, the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return BaseBondV2Device.BleCommandListener.notifyCommandError((BaseBondV2Device) switching_field, (P6.a_2) p0);
            case 1:
                return RequestDaoImpl.callDeleteFromUser((String) switching_field, (J1.a_2) p0);
            default:
                return RecordingMemoryHeartbeatFragment.onPickResult((RecordingMemoryHeartbeatFragment) switching_field, (PickResult) p0);
        }
    }
}
