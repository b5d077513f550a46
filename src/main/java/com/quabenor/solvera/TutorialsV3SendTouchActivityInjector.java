/*
 * Contract for filling a TutorialsV3SendTouchActivity's fields; ActivityInjectorComponent
 * implements it.
 */
package com.quabenor.solvera;

public interface TutorialsV3SendTouchActivityInjector {
    void injectTutorialsV3SendTouchActivity(TutorialsV3SendTouchActivity tutorialsV3SendTouchActivity);
}
