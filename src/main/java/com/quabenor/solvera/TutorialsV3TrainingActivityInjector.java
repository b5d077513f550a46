/*
 * Contract for filling a TutorialsV3TrainingActivity's fields; ActivityInjectorComponent
 * implements it.
 */
package com.quabenor.solvera;

public interface TutorialsV3TrainingActivityInjector {
    void injectTutorialsV3TrainingActivity(TutorialsV3TrainingActivity tutorialsV3TrainingActivity);
}
