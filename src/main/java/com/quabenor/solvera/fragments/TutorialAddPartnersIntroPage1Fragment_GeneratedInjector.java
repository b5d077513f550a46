package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialAddPartnersIntroPage1Fragment_GeneratedInjector {
    void injectTutorialAddPartnersIntroPage1Fragment(LayoutFragment layoutFragment);
}
