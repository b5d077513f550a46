/*
 * Forwards each animation frame update to a static handler picked by the case index. Index 0
 * targets a DotLoader and any other index a HeartPulseAnimationView, with the stored view cast to
 * that type on every frame.
 */
package com.quabenor.solvera.components;

import android.animation.ValueAnimator;
import android.view.View;

import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

public final class ValueAnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final View view;

    public ValueAnimatorUpdateDispatcher(View view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (caseIndex) {
            case 0:
                DotLoader.onAnimationUpdate((DotLoader)  view, animation);
                return;
            default:
                HeartPulseAnimationView.onRadiusUpdate((HeartPulseAnimationView)  view, animation);
        }
    }
}
