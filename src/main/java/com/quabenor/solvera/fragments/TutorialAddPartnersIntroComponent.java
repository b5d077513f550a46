/*
 * Declares one method through which a component fills an AddPartnersIntroFragment's dependencies.
 */
package com.quabenor.solvera.fragments;

public interface TutorialAddPartnersIntroComponent {
  void injectTutorialAddPartnersIntroFragment(AddPartnersIntroFragment fragment);
}
