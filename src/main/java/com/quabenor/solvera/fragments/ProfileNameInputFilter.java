/*
 * Input filter for profile name text that passes every argument unchanged to
 * ProfileNameFragment.filterInput and returns its result.
 */
package com.quabenor.solvera.fragments;

import android.text.InputFilter;
import android.text.Spanned;

public final class ProfileNameInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return ProfileNameFragment.filterInput(source, start, end, dest, dstart, dend);
    }
}
