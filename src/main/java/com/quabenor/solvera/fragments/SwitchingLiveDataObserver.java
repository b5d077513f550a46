/*
 * Forwards each LiveData value to one of two static handlers, chosen by an integer fixed at
 * construction.
 */
package com.quabenor.solvera.fragments;

import androidx.lifecycle.Observer;

import com.quabenor.solvera.viewmodels.KickoffViewModel;

// Shared LiveData observer; kind selects which target receives the value.
public final class SwitchingLiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public SwitchingLiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 casts target to SharedGalleryHeaderFragment and the value to Long; any other kind
        // expects a KickoffViewModel and a Boolean, and a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                SharedGalleryHeaderFragment.onCurrentIdChanged((SharedGalleryHeaderFragment) target, (Long) obj);
                return;
            default:
                KickoffViewModel.onFlagChanged((KickoffViewModel) target, (Boolean) obj);
                return;
        }
    }
}
