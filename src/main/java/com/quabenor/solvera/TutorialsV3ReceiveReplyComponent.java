/*
 * Declares the method TutorialsV3ReceiveReplyActivityBase.inject calls on the activity component.
 */
package com.quabenor.solvera;

public interface TutorialsV3ReceiveReplyComponent {

    void injectTutorialsV3ReceiveReplyActivity(TutorialsV3ReceiveReplyActivity activity);
}
