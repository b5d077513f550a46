/*
 * Contract for filling a TutorialsV3TipsActivity's fields; ActivityInjectorComponent implements
 * it.
 */
package com.quabenor.solvera;

public interface TutorialsV3TipsActivityInjector {
    void injectTutorialsV3TipsActivity(TutorialsV3TipsActivity tutorialsV3TipsActivity);
}
