/*
 * Wraps an inflated progress layout holding an indicator view and a status label, and shows or
 * hides them together. Every constructor runs the same init, so the view is usable whichever one
 * the inflater picks.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quabenor.solvera.R;

public class ProgressView extends FrameLayout {

    private View mStatusInProgress;
    private TextView mTextStatusInProgress;

    public ProgressView(Context context) {
        super(context);
        init(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Shows the indicator together with a visible label holding statusMessage.
     */
    public void show(String statusMessage) {
        mStatusInProgress.setVisibility(VISIBLE);
        mTextStatusInProgress.setText(statusMessage);
        mTextStatusInProgress.setVisibility(VISIBLE);
    }

    /**
     * Shows the indicator alone; the label is cleared and set to GONE, so it takes no layout
     * space.
     */
    public void show() {
        mStatusInProgress.setVisibility(VISIBLE);
        mTextStatusInProgress.setText("");
        mTextStatusInProgress.setVisibility(GONE);
    }


    /**
     * Hides both views. The label text is kept, and show(String) overwrites it before the label is
     * shown again.
     */
    public void hide() {
        mStatusInProgress.setVisibility(GONE);
        mTextStatusInProgress.setVisibility(GONE);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_general_progress_view, this);

        mStatusInProgress = view.findViewById(R.id.general_in_progress);
        mTextStatusInProgress = view.findViewById(R.id.text_general_in_progress);
    }
}
