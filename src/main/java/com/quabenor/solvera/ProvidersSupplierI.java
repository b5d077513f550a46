/*
 * Returns one of three navigation serializers or a no-op heart memory dialog action, picked by the
 * kind fixed at construction.
 */
package com.quabenor.solvera;

import com.quabenor.heart.ui.dashboard.DashboardHeartFragment;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierI implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierI(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Every kind outside 0 to 2, negatives included, yields
        // DashboardHeartFragment.noOpHeartMemoryDialog().
        switch (kind) {
            case 0:
                return Destination.InvitationGraph.createSerializer();
            case 1:
                return Destination.ResetPasscodeError.createSerializer();
            case 2:
                return TutorialsActivity.SelectPartnerGraph.createSerializer();
            default:
                return DashboardHeartFragment.noOpHeartMemoryDialog();
        }
    }
}
