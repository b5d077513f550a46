/*
 * Radio button that paints a colored circle over its normal rendering. The button drawable is
 * replaced by a background drawable, and a second drawable is positioned and drawn by hand in
 * onDraw after the superclass has finished. If the circle drawable failed to load, only the normal
 * rendering appears.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.quabenor.solvera.R;

import androidx.core.content.ContextCompat;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ColorRadioButton extends AppCompatRadioButton {

    /**
     * Colored drawable
     */
    private Drawable mButtonDrawable;

    public ColorRadioButton(Context context) {
        super(context);
        init(context);
    }

    public ColorRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Set the button drawable
        setButtonDrawable(R.drawable.ms_color_background);

        // Set the 'button' as a drawable we'll render manually
        mButtonDrawable = ContextCompat.getDrawable(context, R.drawable.ms_colored_circle_1_24dp);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw buttonDrawable
        if (mButtonDrawable == null) {
            return;
        }
        // Copying the view's drawable state lets the circle show checked or pressed variants along
        // with the button.
        mButtonDrawable.setState(getDrawableState());

        // Masking keeps only the vertical bits, so CENTER becomes CENTER_VERTICAL; TOP or any
        // other value leaves y at 0.
        int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        final int buttonHeight = mButtonDrawable.getIntrinsicHeight();

        int y = 0;

        switch (verticalGravity) {
            case Gravity.BOTTOM:
                y = getHeight() - buttonHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                y = (getHeight() - buttonHeight) / 2;
                break;
        }

        int buttonWidth = mButtonDrawable.getIntrinsicWidth();
        // The circle is always centered horizontally: a 60 px wide, 48 px tall view with a 24 px
        // circle and vertical centering gets bounds 18,12 to 42,36.
        int buttonLeft = (getWidth() - buttonWidth) / 2;
        mButtonDrawable.setBounds(buttonLeft, y, buttonLeft + buttonWidth, y + buttonHeight);

        // Draw it
        mButtonDrawable.draw(canvas);
    }
}
