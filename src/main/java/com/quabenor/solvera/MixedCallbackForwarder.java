package com.quabenor.solvera;

import com.quabenor.solvera.bondtouchble.bluetooth.v3.BtmSolveRaDevice;
import com.quabenor.solvera.fragments.ChatFragment;
import com.quabenor.heart.ui.count.HeartbeatCountShareFragment;

// Shared callback; kind selects which target method handles the value.
public final class MixedCallbackForwarder implements T7.l_2 {
    /**
     * The pairs are: kind 0, ProfileSetupActivity and Integer; 1, BtmSolveRaDevice and P6.a_2;
     * 2, ChatFragment and Long; otherwise HeartbeatCountShareFragment and String. A null p passes
     * the cast to the handler.
     */
    public final int kind;
    public final Object target;

    public MixedCallbackForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0:
                return ProfileSetupActivity.updateProgress((ProfileSetupActivity) target, (Integer)
                        p);
            case 1:
                return BtmSolveRaDevice.BleCommandListener.sendMessageOnSuccess((BtmSolveRaDevice) target, (P6.a_2) p);
            case 2:
                return ChatFragment.relaxChatAuthentication((ChatFragment) target, (Long) p);
            default:
                return HeartbeatCountShareFragment.onEmail3Changed((HeartbeatCountShareFragment)
                        target, (String) p);
        }
    }
}
