package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3SendTouchTask3IntroFragment_GeneratedInjector {
    void injectTutorialV3SendTouchTask3IntroFragment(TutorialV3SendTouchTask3IntroFragment tutorialV3SendTouchTask3IntroFragment);
}
