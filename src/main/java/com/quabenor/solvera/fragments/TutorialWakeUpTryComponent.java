/*
 * Declares one method through which a component fills a TutorialWakeUpTryFragment's dependencies.
 */
package com.quabenor.solvera.fragments;

public interface TutorialWakeUpTryComponent {
  void injectTutorialWakeUpTryFragment(TutorialWakeUpTryFragment fragment);
}
