/*
 * Contract the component implements to inject a TutorialSendTouchIntroFragment's fields.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSendTouchIntroFragmentInjector {
  void injectTutorialSendTouchIntroFragment(
      TutorialSendTouchIntroFragment tutorialSendTouchIntroFragment);
}
