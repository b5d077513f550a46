package com.quabenor.solvera.fragments;

import com.quabenor.solvera.EmailErrorFragment;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface BondAuthEmailErrorFragment_GeneratedInjector {
    void injectBondAuthEmailErrorFragment(EmailErrorFragment emailErrorFragment);
}
