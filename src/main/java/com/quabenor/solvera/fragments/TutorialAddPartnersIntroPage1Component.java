/*
 * Declares one method through which a component fills a LayoutFragment's dependencies.
 */
package com.quabenor.solvera.fragments;

public interface TutorialAddPartnersIntroPage1Component {
  void injectTutorialAddPartnersIntroPage1Fragment(LayoutFragment fragment);
}
