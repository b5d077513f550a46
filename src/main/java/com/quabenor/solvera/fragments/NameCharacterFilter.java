/*
 * Routes an InputFilter call to one of two static name filters, chosen by an integer fixed at
 * construction.
 */
package com.quabenor.solvera.fragments;

import android.text.InputFilter;
import android.text.Spanned;

// Shared input filter; kind selects which screen's filter is applied.
public final class NameCharacterFilter implements InputFilter {
    public final int kind;

    public NameCharacterFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        switch (this.kind) {
            case 0:
                return SettingsChangeUsernameFragment.filterInput(charSequence, start, end, spanned, dstart, dend);
            // Any kind other than 0, such as 1 or -1, uses the TouchMeaningEditFragment filter,
            // and its result is returned unchanged.
            default:
                return TouchMeaningEditFragment.filterInput(charSequence, start, end, spanned, dstart, dend);
        }
    }
}
