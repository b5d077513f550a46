package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SharedGalleryHeaderFragment_GeneratedInjector {
    void injectSharedGalleryHeaderFragment(SharedGalleryHeaderFragment sharedGalleryHeaderFragment);
}
