/*
 * Forwards every touch event to SettingsUserProfileVibrationFragment.onVibrationPickerTouch and
 * returns its result as the consumed flag.
 */
package com.quabenor.solvera.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return SettingsUserProfileVibrationFragment.onVibrationPickerTouch(view, motionEvent);
    }
}
