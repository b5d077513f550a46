/*
 * Declares one injection method, which takes a TutorialPageFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface LightsTutorialPageFragmentInjector {
    void injectLightsTutorialPageFragment(TutorialPageFragment fragment);
}
