/*
 * Declares one method that injects a TouchMeaningAddCustomFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface TouchMeaningAddCustomFragmentInjector {

    void injectTouchMeaningAddCustomFragment(TouchMeaningAddCustomFragment fragment);

}
