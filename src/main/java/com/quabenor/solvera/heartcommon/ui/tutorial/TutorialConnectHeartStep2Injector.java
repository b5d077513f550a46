/*
 * Contract the generated component is cast to for injecting the connect-heart step 2 fragment's
 * members.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial;

public interface TutorialConnectHeartStep2Injector {
  void injectTutorialConnectHeartStep2Fragment(
      TutorialConnectHeartStep2Fragment tutorialConnectHeartStep2Fragment);
}
