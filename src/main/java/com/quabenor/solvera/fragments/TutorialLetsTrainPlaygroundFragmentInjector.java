/*
 * Lets a component inject members into a TutorialLetsTrainPlaygroundFragment through one method.
 */
package com.quabenor.solvera.fragments;

public interface TutorialLetsTrainPlaygroundFragmentInjector {
    void injectTutorialLetsTrainPlaygroundFragment(TutorialLetsTrainPlaygroundFragment tutorialLetsTrainPlaygroundFragment);
}
