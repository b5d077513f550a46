/*
 * One-method contract that receives a TutorialSendTouchCompletedFragment instance for injection.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSendTouchCompletedFragmentInjector {
  void injectTutorialSendTouchCompletedFragment(
      TutorialSendTouchCompletedFragment tutorialSendTouchCompletedFragment);
}
