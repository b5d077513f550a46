package com.quabenor.solvera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.quabenor.solvera.R;

/**
 * {@link BondProgressBar} is the custom progress bar used in the app
 * Once it is attached to window, it will trigger the infinite animation
 * loop, until it's detached from window.
 */
public class BondProgressBar extends FrameLayout {

    /**
     * Duration of each half of the fade cycle, so one full fade out and back in takes 1600 ms.
     */
    private static final long ANIMATION_DURATION_MILLIS = 800L;

    private View mAnimatedView;
    /**
     * Kept in a field so that onDetachedFromWindow can remove this exact instance from the queue.
     */
    private Runnable mAnimationLoopRunnable = () ->
            triggerAnimationLoop(true);

    public BondProgressBar(Context context) {
        super(context);
        init(context);
    }

    public BondProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BondProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BondProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_bond_progress_bar, this);

        mAnimatedView = view.findViewById(R.id.animated_view);
    }

    /**
     * Despite the parameter name, true animates alpha down to 0 and false animates it back to 1.
     * Each end action flips the flag, so the loop keeps running until the animation is cancelled.
     */
    private void triggerAnimationLoop(boolean fadeIn) {

        mAnimatedView
                .animate()
                .alpha(fadeIn ? 0F : 1F)
                .setDuration(ANIMATION_DURATION_MILLIS)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> triggerAnimationLoop(!fadeIn))
                .start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Start the animation loop after one animation duration.
        mAnimatedView.postDelayed(mAnimationLoopRunnable, ANIMATION_DURATION_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Always stop the animation loop and cleanup when view is detached from window.
        mAnimatedView.removeCallbacks(mAnimationLoopRunnable);
        // Cancelling also skips the pending end action, so the loop stops here instead of
        // scheduling another step.
        mAnimatedView.animate().cancel();
    }
}
