/*
 * Editor-action callback that forwards every event, together with the captured binding and
 * fragment, to SettingsChangeUsernameFragment.handleEditorAction. It returns that method's result
 * to the TextView as whether the action was consumed.
 */
package com.quabenor.solvera.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.EditUsernameBinding;

public final class UsernameEditorActionListener implements TextView.OnEditorActionListener {
    public final EditUsernameBinding viewModel;
    public final SettingsChangeUsernameFragment fragment;

    public UsernameEditorActionListener(SettingsChangeUsernameFragment fragment, EditUsernameBinding viewModel) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return SettingsChangeUsernameFragment.handleEditorAction(viewModel, fragment, v, actionId, event);
    }
}
