/*
 * Animator listener that calls the stored bar's e with the event code fixed at construction once
 * the animation ends; animation start is ignored.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHideListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public final int event;

    public SnackbarHideListener(BaseTransientBottomBar bar, int event) {
        this.bar = bar;
        this.event = event;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        bar.e(event);
    }
}
