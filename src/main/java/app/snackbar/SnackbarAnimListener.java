/*
 * Animator listener that reports the start of a bar's animation to its BarAnimator and calls the
 * bar's f when the animation ends.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarAnimListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar bar = this.bar;
        // Passes c minus a as current and a as target to onAnimate.
        bar.j.onAnimate(bar.c - bar.a, bar.a);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        bar.f();
    }
}
