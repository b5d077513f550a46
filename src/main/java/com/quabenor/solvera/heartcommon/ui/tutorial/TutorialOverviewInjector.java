/*
 * Contract the generated component is cast to when injecting TutorialOverviewFragment members.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial;

public interface TutorialOverviewInjector {
  void injectTutorialOverviewFragment(TutorialOverviewFragment tutorialOverviewFragment);
}
