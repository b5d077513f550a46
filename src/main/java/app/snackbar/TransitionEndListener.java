/*
 * Animation-end listener whose kind picks the action. Kind 0 casts target to
 * BaseTransientBottomBar and calls its f. Any other kind clears field b on an
 * ExpandableTransformationBehavior target.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public TransitionEndListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A target of the wrong type for its kind fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                ((BaseTransientBottomBar) this.target).f();
                break;
            default:
                ((ExpandableTransformationBehavior) this.target).b = null;
                break;
        }
    }
}
