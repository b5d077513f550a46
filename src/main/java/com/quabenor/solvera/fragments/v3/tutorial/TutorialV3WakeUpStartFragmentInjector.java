/*
 * Declares one method that receives a TutorialV3WakeUpStartFragment so a component can inject it.
 */
package com.quabenor.solvera.fragments.v3.tutorial;

public interface TutorialV3WakeUpStartFragmentInjector {
  void injectTutorialV3WakeUpStartFragment(TutorialV3WakeUpStartFragment fragment);
}
