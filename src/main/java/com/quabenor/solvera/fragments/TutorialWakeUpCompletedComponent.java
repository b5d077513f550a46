package com.quabenor.solvera.fragments;

/**
 * TutorialWakeUpCompletedBaseFragment casts its generated component to this interface.
 */
public interface TutorialWakeUpCompletedComponent {
    void injectTutorialWakeUpCompletedFragment(WakeUpTutorialFragment wakeUpTutorialFragment);
}
