package com.quabenor.solvera.components;

import android.view.MotionEvent;
import android.view.View;
import timber.log.Timber;

/**
 * Stateless; the view's own onTouchEvent result decides whether the touch is consumed.
 */
public final class VibrationPickerV3TouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Timber.d("User released the seekBar");
        }
        return v.onTouchEvent(event);
    }
}
