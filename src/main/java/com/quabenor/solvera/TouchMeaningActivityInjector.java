package com.quabenor.solvera;

public interface TouchMeaningActivityInjector {

    /**
     * Called once per activity from its Hilt base's inject, after casting the generated component.
     */
    void injectTouchMeaningActivity(TouchMeaningActivity activity);
}
