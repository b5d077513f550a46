/*
 * Image view that adds one custom drawable state while it is flagged as a missed touch, so
 * state-aware drawables can style that case.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.quabenor.solvera.R;

public class MissedTouchImageView extends AppCompatImageView {
    private static final int[] ERROR_STATE =
            new int[] { R.attr.state_missed_touch };

    private boolean mMissedTouch = false;

    public MissedTouchImageView(Context context) {
        super(context);
    }

    public MissedTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so the missed-touch state can be merged in without
        // overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mMissedTouch) {
            mergeDrawableStates(drawableState, ERROR_STATE);
        }
        return drawableState;
    }

    public void setMissedTouch(boolean missedTouch) {
        mMissedTouch = missedTouch;
        // Forces onCreateDrawableState to run again so the change takes effect.
        refreshDrawableState();
    }
}
