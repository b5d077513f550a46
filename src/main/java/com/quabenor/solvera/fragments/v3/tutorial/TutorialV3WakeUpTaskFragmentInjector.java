/*
 * Declares one method that receives a TutorialV3WakeUpTaskFragment so a component can inject it.
 */
package com.quabenor.solvera.fragments.v3.tutorial;

public interface TutorialV3WakeUpTaskFragmentInjector {
  void injectTutorialV3WakeUpTaskFragment(TutorialV3WakeUpTaskFragment fragment);
}
