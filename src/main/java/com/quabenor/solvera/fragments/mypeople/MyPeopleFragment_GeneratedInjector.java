package com.quabenor.solvera.fragments.mypeople;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface MyPeopleFragment_GeneratedInjector {
    void injectMyPeopleFragment(MyPeopleFragment myPeopleFragment);
}
