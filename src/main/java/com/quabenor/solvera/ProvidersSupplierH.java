/*
 * Returns one of four navigation serializers, a no-op campaign dialog action, or a fresh
 * androidx.lifecycle.b0_2, picked by the kind fixed at construction.
 */
package com.quabenor.solvera;

import com.quabenor.heart.ui.dashboard.DashboardHeartFragment;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierH implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierH(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 4 gives the campaign dialog action; 5 or any other unlisted value, negatives
        // included, constructs a new b0_2 on every call.
        switch (kind) {
            case 0:
                return Destination.Invitation.createSerializer();
            case 1:
                return Destination.PrivateSpaceSetupStart.createSerializer();
            case 2:
                return Destination.VibrationV3.createSerializer();
            case 3:
                return TutorialsActivity.Overview.createSerializer();
            case 4:
                return DashboardHeartFragment.noOpCampaignDialog();
            default:
                return new androidx.lifecycle.b0_2();
        }
    }
}
