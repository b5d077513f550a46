/*
 * A loading indicator that each constructor fills by inflating a fixed layout into this frame and
 * keeping the inner progress view. The hide, show and showFading calls only change that view's
 * visibility and opacity, so they can run in any order.
 */
package com.quabenor.solvera.bondcommon.components;

import com.quabenor.solvera.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Provides a simple progress indicator which can be shown, hidden or faded in
 */
public class ProgressView extends FrameLayout {

    private static final int ANIMATION_DURATION_MS = 500;

    private View mStatusInProgress;

    public ProgressView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Passing this as the root attaches the inflated layout as a child and returns this frame, so
     * findViewById searches the new content.
     */
    private void init(Context context) {

        mStatusInProgress = LayoutInflater.from(context).inflate(R.layout.layout_general_progress_view, this)
                .findViewById(R.id.general_in_progress);
    }

    public void hide() {
        // GONE instead of INVISIBLE lets the indicator take no layout space while hidden.
        mStatusInProgress.setVisibility(View.GONE);
    }

    public void show() {
        mStatusInProgress.setVisibility(View.VISIBLE);
    }

    public void showFading() {
        // Setting alpha to 0 before making it visible keeps it from flashing at full opacity for a
        // frame before the 500 ms fade to 1 starts. Clearing the listener drops any listener left
        // on this view's shared animator by earlier animations.
        mStatusInProgress.setAlpha(0);
        mStatusInProgress.setVisibility(View.VISIBLE);
        mStatusInProgress.animate()
                .alpha(1)
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(null);
    }
}
