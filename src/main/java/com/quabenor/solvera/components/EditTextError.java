/*
 * Inflates an error bubble made of a message text and two arrows, one pointing up and one down.
 * setError changes the message, and setArrowUp shows exactly one of the arrows.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quabenor.solvera.R;

public class EditTextError extends FrameLayout {
    private TextView mErrorText;
    private View mArrowDown;
    private View mArrowUp;

    public EditTextError(Context context) {
        super(context);

        init(context);
    }

    public EditTextError(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EditTextError(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setError(String errorText) {
        mErrorText.setText(errorText);
    }

    /**
     * The layout is inflated into this view itself, so the text and arrow lookups search its own
     * children.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout container =
                (FrameLayout) inflater.inflate(R.layout.layout_edit_text_error, this);

        mErrorText = container.findViewById(R.id.text_error);
        mArrowDown = container.findViewById(R.id.arrow_error_down);
        mArrowUp = container.findViewById(R.id.arrow_error_up);
    }

    /**
     * Makes the two arrows mutually exclusive: true shows the up arrow and removes the down one
     * from layout, and false does the reverse.
     */
    public void setArrowUp(boolean up) {
        mArrowUp.setVisibility(up ? VISIBLE : GONE);
        mArrowDown.setVisibility(up ? GONE : VISIBLE);
    }
}
