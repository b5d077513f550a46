/*
 * Declares the single injection method for a TutorialV3ReceiveReplyIntroFragment instance.
 */
package com.quabenor.solvera.fragments.v3.tutorial;

public interface TutorialV3ReceiveReplyIntroComponent {
  void injectTutorialV3ReceiveReplyIntroFragment(
      TutorialV3ReceiveReplyIntroFragment tutorialV3ReceiveReplyIntroFragment);
}
