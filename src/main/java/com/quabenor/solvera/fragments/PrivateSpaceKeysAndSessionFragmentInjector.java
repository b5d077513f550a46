package com.quabenor.solvera.fragments;

public interface PrivateSpaceKeysAndSessionFragmentInjector {

    void injectPrivateSpaceKeysAndSessionFragment(PlaceholderFragment3 fragment);

}
