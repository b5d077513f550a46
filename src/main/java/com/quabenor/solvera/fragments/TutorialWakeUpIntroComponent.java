/*
 * Injection entry point taking a TouchPagerFragment; TutorialWakeUpIntroBaseFragment calls it on
 * attach.
 */
package com.quabenor.solvera.fragments;

public interface TutorialWakeUpIntroComponent {
    void injectTutorialWakeUpIntroFragment(TouchPagerFragment wakeUpPagerFragment);
}
