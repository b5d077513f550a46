/*
 * Declares one method that receives a TutorialV3WakeUpIntroFragment so a component can inject it.
 */
package com.quabenor.solvera.fragments.v3.tutorial;

public interface TutorialV3WakeUpIntroFragmentInjector {
  void injectTutorialV3WakeUpIntroFragment(TutorialV3WakeUpIntroFragment fragment);
}
