/*
 * Declares one injection method, which takes a SharedGalleryHeaderFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface SharedGalleryHeaderFragmentInjector {
    void injectSharedGalleryHeaderFragment(SharedGalleryHeaderFragment fragment);
}
