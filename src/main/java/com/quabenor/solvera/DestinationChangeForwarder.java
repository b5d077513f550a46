/*
 * Relays NavController destination changes to a static handler on either
 * TutorialsV3SendTouchActivity or InvitationSuccessFragment, chosen by kind, passing the
 * controller, destination and arguments through unchanged.
 */
package com.quabenor.solvera;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import android.os.Bundle;

import com.quabenor.solvera.fragments.InvitationSuccessFragment;

// Shared listener; kind selects which target handles the destination change.
public final class DestinationChangeForwarder implements NavController.OnDestinationChangedListener {
    public final int kind;
    public final Object target;

    public DestinationChangeForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // Only 0 selects the activity; every other kind, negatives included, goes to
        // InvitationSuccessFragment, and a non-null target of the other type fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                TutorialsV3SendTouchActivity.onDestinationChanged(
                        (TutorialsV3SendTouchActivity)
                    target, navController, navDestination, bundle);
                return;
            default:
                InvitationSuccessFragment.onDestinationChanged((InvitationSuccessFragment) target,
                        navController, navDestination, bundle);
                return;
        }
    }
}
