package com.quabenor.solvera.fragments;

import android.view.View;

import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask1CompletedFragment;

import app.ui.binding.TouchMessageReplayBinding;

/**
 * Click listener that serves two unrelated screens. The int chooses the target, and the roles of
 * the two stored objects differ per case.
 */
public final class FragmentClickHandler implements View.OnClickListener {
    public final int selector;
    public final Object first;
    public final Object second;

    public FragmentClickHandler(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // For 0, first is a ChatSetupDoneFragment and second the previous entry's
        // SavedStateHandle (its finish button). For any other value, first is a
        // TouchMessageReplayBinding and second the tutorial fragment. Mismatched objects make the
        // casts throw.
        switch (this.selector) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController((ChatSetupDoneFragment) this.first)
                    .navigate(new com.quabenor.solvera.Destination.PrivateSpaceOobe(true), null, null);
                ((androidx.lifecycle.SavedStateHandle) this.second).set(ChatSetupDoneFragment.GO_TO_CHAT, true);
                return;
            default:
                TutorialV3SendTouchTask1CompletedFragment.onTouchMessageClicked(
                    (TouchMessageReplayBinding) this.first,
                    (TutorialV3SendTouchTask1CompletedFragment) this.second,
                    view
                );
        }
    }
}
