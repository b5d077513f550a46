package com.quabenor.solvera;

import android.os.Bundle;

import com.quabenor.heart.ui.dashboard.HeartMainActivity;

// Shared listener; kind selects which activity handles the destination change.
public final class MainNavDestinationListener implements l1.A_2.b_2 {
    /**
     * kind 0 routes to TutorialsV3TrainingActivity and any other value to HeartMainActivity.
     * target is typed AppCompatActivity, but each call casts it to the chosen activity, and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity target;

    public MainNavDestinationListener(androidx.appcompat.app.AppCompatActivity obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(l1.A_2 navController, l1.I_2 navDestination, Bundle bundle) {
        switch (kind) {
            case 0:
                TutorialsV3TrainingActivity.onDestinationChanged((TutorialsV3TrainingActivity) target,
                        navController, navDestination, bundle);
                return;
            default:
                HeartMainActivity.onMainDestinationChanged((HeartMainActivity) target, navController,
                        navDestination, bundle);
                return;
        }
    }
}
