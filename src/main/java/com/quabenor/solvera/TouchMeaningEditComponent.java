/*
 * Declares the method TouchMeaningEditActivityBase.inject calls on the activity component.
 */
package com.quabenor.solvera;

public interface TouchMeaningEditComponent {

    void injectTouchMeaningEditActivity(TouchMeaningEditActivity activity);
}
