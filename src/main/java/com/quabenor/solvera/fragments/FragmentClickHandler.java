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
    public final Object fragment;
    public final Object context;

    public FragmentClickHandler(int i, Object obj, Object obj2) {
        this.selector = i;
        this.fragment = obj;
        this.context = obj2;
    }

    @Override
    public final void onClick(View view) {
        // For 0, fragment is a ChatSetupDoneFragment and context the previous entry's
        // SavedStateHandle (its finish button). For any other value, fragment is a
        // TouchMessageReplayBinding and context the tutorial fragment. Mismatched objects make the
        // casts throw.
        switch (this.selector) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController((ChatSetupDoneFragment) this.fragment)
                    .navigate(new com.quabenor.solvera.Destination.PrivateSpaceOobe(true), null, null);
                ((androidx.lifecycle.SavedStateHandle) this.context).set(ChatSetupDoneFragment.GO_TO_CHAT, true);
                return;
            default:
                TutorialV3SendTouchTask1CompletedFragment.onTouchMessageClicked(
                    (TouchMessageReplayBinding) this.fragment,
                    (TutorialV3SendTouchTask1CompletedFragment) this.context,
                    view
                );
        }
    }
}
