/*
 * Drives the pairing illustration through its stages by toggling child views and running alpha
 * loops. The expected call order is onScanStarted, onHandhshakeStarted, onHandshakeSuccess, then
 * onConnectionSuccess. Scanning shows the module alone, the handshake adds a pulsing module light,
 * success shows the tap hand, and connection swaps everything for the connected graphic with a
 * pulsing glow. Each loop restarts itself from its end action and stops only when that view's
 * animator is cancelled, which onScanStarted, onConnectionSuccess and detachment do.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.quabenor.solvera.R;

public class PairingGraphicsView extends FrameLayout {

    private static final long ANIMATION_DURATION_MS = 800L;

    private View mModule;
    private View mModuleLight;
    private View mModuleLightOn;
    private View mTap2xHand;
    private View mConnected;
    private View mConnectedGlow;

    public PairingGraphicsView(Context context) {
        super(context);
        init(context);
    }
    public PairingGraphicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PairingGraphicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public PairingGraphicsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout container = (FrameLayout) inflater.inflate(R.layout.layout_pairing_graphics_view, this);

        mModule = container.findViewById(R.id.pairing_connecting);
        mModuleLight = container.findViewById(R.id.pairing_connecting_light);
        mModuleLightOn = container.findViewById(R.id.pairing_connecting_light_on);
        mTap2xHand = container.findViewById(R.id.pairing_tap2x_hand);
        mConnected = container.findViewById(R.id.pairing_connected);
        mConnectedGlow = container.findViewById(R.id.pairing_connected_glow);
    }

    public void onScanStarted() {
        // Cancelling both animators ends the pulse loops, because a cancelled animation does not
        // run its end action, so a rescan starts from a still state.
        mModuleLightOn.animate().cancel();
        mConnectedGlow.animate().cancel();
        mModule.setVisibility(VISIBLE);
        mModuleLight.setVisibility(GONE);
        mTap2xHand.setVisibility(GONE);
        mConnected.setVisibility(INVISIBLE);
    }

    public void onHandhshakeStarted() {
        mTap2xHand.setVisibility(GONE);
        // Starting from alpha 0 makes the first pulse a full fade in toward 0.9.
        mModuleLightOn.setAlpha(0f);
        mModuleLight.setVisibility(VISIBLE);

        triggerConnectingAnimation(true);
    }

    public void onHandshakeSuccess() {
        mTap2xHand.setVisibility(VISIBLE);
    }

    public void onConnectionSuccess() {
        mConnectedGlow.setAlpha(0f);
        mConnected.setVisibility(VISIBLE);

        // Only the glow loop keeps running; the module light loop is cancelled below because its
        // views are hidden.
        triggerConnectedAnimation(true);

        mModuleLightOn.animate().cancel();
        mModule.setVisibility(GONE);
        mModuleLight.setVisibility(GONE);
        mTap2xHand.setVisibility(GONE);
    }

    private void triggerConnectingAnimation(boolean fadeIn) {
        ViewPropertyAnimator animator = mModuleLightOn.animate()
                .alpha(fadeIn ? 0.9f : 0.1f)
                .setDuration(ANIMATION_DURATION_MS);
        // Fade in decelerates toward 0.9 and fade out accelerates toward 0.1, so the light never
        // fully disappears. Each leg lasts 800 ms, and the next leg runs in the opposite
        // direction.
        BaseInterpolator interpolator = fadeIn ? new DecelerateInterpolator() : new AccelerateInterpolator();
        animator.setInterpolator(interpolator)
                .withEndAction(() -> triggerConnectingAnimation(!fadeIn));
    }

    private void triggerConnectedAnimation(boolean fadeIn) {
        // Alternates the glow between fully visible and hidden, 800 ms per leg.
        mConnectedGlow.animate()
                .alpha(fadeIn ? 1f : 0f)
                .setDuration(ANIMATION_DURATION_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> triggerConnectedAnimation(!fadeIn));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops both loops so they do not keep rescheduling after the view leaves the window.
        mModuleLightOn.animate().cancel();
        mConnectedGlow.animate().cancel();
    }
}
