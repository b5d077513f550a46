/*
 * Contract for filling a TutorialsV3WakeUpActivity's fields; ActivityInjectorComponent implements
 * it.
 */
package com.quabenor.solvera;

public interface TutorialsV3WakeUpActivityInjector {
    void injectTutorialsV3WakeUpActivity(TutorialsV3WakeUpActivity tutorialsV3WakeUpActivity);
}
