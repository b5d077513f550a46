/*
 * Keeps the firmware update button above a Snackbar in a CoordinatorLayout. It moves the
 * R.id.dfu_button_update view inside the child as the Snackbar moves, and animates it back when
 * the Snackbar is removed.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import android.util.AttributeSet;
import android.view.View;

import com.quabenor.solvera.R;

public class UpdateFirmwareButtonBehavior extends CoordinatorLayout.Behavior<View> {
    private static final String TAG = UpdateFirmwareButtonBehavior.class.getSimpleName();

    public UpdateFirmwareButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Lifts the button by the Snackbar's visible height. A fully shown 120 px Snackbar
        // (translation 0) gives -120, while one still off-screen at translation 120 gives 0; min
        // keeps the button from moving down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());

        child.findViewById(R.id.dfu_button_update).setTranslationY(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Is 0 when the child sits flush with the parent's bottom; min caps it so the button is
        // never pushed downward.
        float translationY = Math.min(0 , parent.getBottom() - child.getBottom());
        child.findViewById(R.id.dfu_button_update).animate()
                .translationY(translationY)
                .start();
    }
}
