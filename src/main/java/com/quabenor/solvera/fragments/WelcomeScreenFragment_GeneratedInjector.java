package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface WelcomeScreenFragment_GeneratedInjector {
    void injectWelcomeScreenFragment(OnboardingFragment onboardingFragment);
}
