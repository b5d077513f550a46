/*
 * Draws expanding, fading rings around a circle after the FrameLayout's children. configAnimation
 * builds an AnimatorSet with one stroke-width animator and one alpha animator per RippleHolder.
 * dispatchDraw paints one circle per holder, clipped so only the band outside rippleRadius and
 * outside any path from setClipPath shows. animationRunning ties the start, stop and restart
 * methods to the listener callbacks, and rebuildAnimation and the attach and detach hooks replace
 * the set while keeping that state. configAnimation must run before startRippleAnimation, and
 * before dispatchDraw once the inner path is set.
 */
package com.quabenor.solvera.components;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import androidx.annotation.Keep;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.quabenor.solvera.R;

import java.util.ArrayList;

/**
 * RippleLayout is a general android view container which facilitate
 * add ripple effect to the contained view.
 * <p>The number of ripple and the duration of the time can also be configured.</p>
 * <br>RippleLayout is currently performing this way by radius and alpha change of a
 * batch of circles.
 */
public class RippleLayout extends FrameLayout implements Animator.AnimatorListener {

    private static final String TAG = RippleLayout.class.getSimpleName();

    /**
     * Total time of one ripple cycle, in milliseconds, when no attribute overrides it.
     */
    private static final int DEFAULT_DURATION_TIME = 3000;
    private static final int DEFAULT_AMOUNT = 3;

    //Basic properties
    private int rippleColor;
    private int rippleSize;
    private int rippleRadius;
    private int rippleAmount;
    private int rippleDurationTime;

    /**
     * Stays -1 until setCenter runs. innerPath stays empty until setCenter or setRippleRadius, and
     * dispatchDraw skips the ripples while it is empty.
     */
    private float rippleCenterX = -1;
    private float rippleCenterY = -1;
    Path innerPath = new Path();
    Path otherPath = new Path();

    //Animation
    private boolean animationRunning = false;
    private boolean enableRepeat = false;
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animatorList;
    private ArrayList<RippleHolder> rippleHolders;
    private Paint paint;

    /**
     * Without attributes rippleSize stays 0, so the stroke animators run from 0 to 0 and the
     * circles stay at rippleRadius while only their alpha fades.
     */
    public RippleLayout(Context context) {
        super(context);
        rippleColor = getResources().getColor(R.color.rippleColor);
        rippleDurationTime = DEFAULT_DURATION_TIME;
        rippleAmount = DEFAULT_AMOUNT;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
    }

    private void init(Context context, AttributeSet attrs) {
        // Both constructors that take attributes reach this line, so a null AttributeSet throws
        // instead of falling back to defaults.
        if (attrs == null)
            throw new IllegalArgumentException("Attributes should be provided to this view");

        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RippleLayout);
        // Styleable indices are 1 for color, 4 for ring width, 3 for duration and 0 for ring
        // count; missing values fall back to the color resource and the defaults above.
        rippleColor = typedArray.getColor(1, getResources().getColor(R.color.rippleColor));
        rippleSize = typedArray.getDimensionPixelSize(4, 0);
        rippleDurationTime = typedArray.getInt(3, DEFAULT_DURATION_TIME);
        rippleAmount = typedArray.getInt(0, DEFAULT_AMOUNT);
        typedArray.recycle();
    }

    /**
     * Unlike setCenter, this rebuilds the animation and restarts it if it was running.
     */
    void setRippleRadius(int radius) {
        this.rippleRadius = radius;
        innerPath.reset();
        innerPath.addCircle(rippleCenterX, rippleCenterY, rippleRadius, Path.Direction.CW);
        rebuildAnimation();
    }

    void setClipPath(Path path) {
        this.otherPath = path;
    }

    void setCenter(float x, float y) {
        this.rippleCenterX = x;
        this.rippleCenterY = y;
        innerPath.reset();
        innerPath.addCircle(rippleCenterX, rippleCenterY, rippleRadius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The clipping below happens after super.dispatchDraw, so it affects only the ripples and
        // never the children.
        if (innerPath.isEmpty()) return;
        if(! otherPath.isEmpty()) {
            canvas.clipPath(otherPath, Region.Op.DIFFERENCE);
        }
        // Each filled circle has radius rippleRadius plus the stroke width; removing the disk
        // inside rippleRadius leaves a ring exactly one stroke width wide.
        canvas.clipPath(innerPath, Region.Op.DIFFERENCE);

        for (RippleHolder rippleHolder : rippleHolders) {
            paint.setAlpha(rippleHolder.getAlpha());
            canvas.drawCircle(rippleCenterX, rippleCenterY, rippleRadius + rippleHolder.getStrokeWidth(), paint);
        }
    }

    public void configAnimation() {
        // Staggers the rings across one duration: with 3000 ms and 3 rings, they start at 0, 1000
        // and 2000 ms. rippleAmount must be positive, because 0 makes this division throw
        // ArithmeticException.
        int animDelay = rippleDurationTime / rippleAmount;

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorList = new ArrayList<>();
        rippleHolders = new ArrayList<>();

        for (int i = 0; i < rippleAmount; i++) {
            final RippleHolder rippleHolder = new RippleHolder();
            rippleHolders.add(rippleHolder);

            // ObjectAnimator finds setStrokeWidth and setAlpha through these property names, which
            // is why RippleHolder marks those setters @Keep.
            ObjectAnimator strokeAnim = ObjectAnimator.ofFloat(rippleHolder, "strokeWidth", 0, rippleSize);
            strokeAnim.setStartDelay(i * animDelay);
            strokeAnim.setDuration(rippleDurationTime);
            RippleLayout rippleLayout = this;
            // Only the stroke animator invalidates. The alpha animator shares its delay and
            // duration, so its value is picked up on the same redraws.
            strokeAnim.addUpdateListener(animation -> rippleLayout.invalidate());
            animatorList.add(strokeAnim);

            ObjectAnimator alphaAnim = ObjectAnimator.ofInt(rippleHolder, "alpha", 255, 0);
            alphaAnim.setStartDelay(i * animDelay);
            alphaAnim.setDuration(rippleDurationTime);
            animatorList.add(alphaAnim);
        }
        animatorSet.playTogether(animatorList);

        animatorSet.addListener(this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the set cleared at detach and resumes it if it was running.
        if (animatorSet != null) rebuildAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Skipped until configAnimation has run. Removing the listeners stops onAnimationEnd from
        // restarting the set after detach.
        if (animatorSet != null) {
            // Clearing the holders makes dispatchDraw draw no rings; configAnimation refills them
            // on reattach.
            rippleHolders.clear();
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void rebuildAnimation() {
        // Captured first because animationRunning is reset below. The old set loses its listeners
        // before cancel, so its end callback cannot restart it.
        boolean wasRunning = animationRunning;
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        animationRunning = false;
        configAnimation();
        if (wasRunning) startRippleAnimation();
    }

    /**
     * Start Ripple Animation
     */
    public void startRippleAnimation() {
        if (!isRippleAnimationRunning()) {
            // Requires configAnimation to have already created animatorSet.
            animatorSet.start();
            animationRunning = true;
        }
    }

    /**
     * Stop ripple animation
     */
    public void stopRippleAnimation() {
        if (isRippleAnimationRunning()) {
            // The flag is cleared before end(), so onAnimationEnd, which end() triggers, sees it
            // as false and does not restart the set.
            animationRunning = false;
            animatorSet.end();
        }
    }

    /**
     * Check if the ripple animation is running
     *
     * @return Whether the animation is running
     */
    public boolean isRippleAnimationRunning() {
        return animationRunning;
    }


    /**
     * Enable ripple animation repeat
     *
     * @param repeat True if enable this feature, false disable.
     */
    public void setRepeat(boolean repeat) {
        this.enableRepeat = repeat;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Restarts the whole set, stagger included, only while repeat is on and nothing has
        // stopped it; otherwise the run is marked over.
        if (enableRepeat && animationRunning)
            animator.start();
        else
            animationRunning = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        animationRunning = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }


    /**
     * Holds the animated values for one ring; the animators write them and dispatchDraw reads
     * them.
     */
    private static class RippleHolder {

        private int alpha;
        private float strokeWidth;

        @SuppressWarnings("unused")
        @Keep
        void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        float getStrokeWidth() {
            return strokeWidth;
        }

        int getAlpha() {
            return alpha;
        }

        @SuppressWarnings("unused")
        @Keep
        void setAlpha(int alpha) {
            this.alpha = alpha;
        }
    }

}
