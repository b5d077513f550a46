/*
 * Contract the component implements to inject a PlaceholderFragment's fields.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSendTouchIntroPage1FragmentInjector {
  void injectTutorialSendTouchIntroPage1Fragment(
      PlaceholderFragment tutorialSendTouchIntroPage1Fragment);
}
