/*
 * Animator listener with two hooks: at start it hands the bar's b to its BarAnimator's
 * onDismissed, and at end it calls the bar's e with the event given at construction.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public final int event;

    public SnackbarShowListener(BaseTransientBottomBar bar, int event) {
        this.bar = bar;
        this.event = event;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        bar.e(event);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        BaseTransientBottomBar bar = this.bar;
        bar.j.onDismissed(bar.b);
    }
}
