package com.quabenor.solvera.fragments.mypeople;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface PrivateSpacePagerFragment_GeneratedInjector {
    void injectPrivateSpacePagerFragment(PrivateSpacePagerFragment privateSpacePagerFragment);
}
