package com.quabenor.solvera;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;

import com.quabenor.heart.ui.dashboard.HeartMainActivity;

// Shared listener; kind selects which activity handles the destination change.
public final class MainNavDestinationListener implements NavController.OnDestinationChangedListener {
    /**
     * kind 0 routes to TutorialsV3TrainingActivity and any other value to HeartMainActivity.
     * target is typed AppCompatActivity, but each call casts it to the chosen activity, and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity target;

    public MainNavDestinationListener(AppCompatActivity obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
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
