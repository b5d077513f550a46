/*
 * Declares the method TutorialsV3ActivityBase.inject calls on the activity component.
 */
package com.quabenor.solvera;

public interface TutorialsV3Component {

    void injectTutorialsV3Activity(TutorialsV3Activity activity);
}
