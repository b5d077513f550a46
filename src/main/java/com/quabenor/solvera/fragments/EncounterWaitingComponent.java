/*
 * Declares one method through which a component fills a TutorialIntroFragment's dependencies.
 */
package com.quabenor.solvera.fragments;

public interface EncounterWaitingComponent {
  void injectEncounterWaitingFragment(TutorialIntroFragment fragment);
}
