/*
 * Declares the method TutorialsActivityBase.inject calls on the activity component.
 */
package com.quabenor.solvera;

public interface TutorialsComponent {

    void injectTutorialsActivity(TutorialsActivity activity);
}
