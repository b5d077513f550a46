package com.quabenor.solvera.components;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stateless; the static handler's return value decides whether the touch is consumed.
 */
public final class VibrationPickerTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return VibrationPickerView.handleSeekBarTouch(v, event);
    }
}
