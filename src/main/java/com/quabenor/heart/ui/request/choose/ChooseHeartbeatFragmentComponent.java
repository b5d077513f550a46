/*
 * Declares the single method through which a component injects a ChooseHeartbeatFragment.
 */
package com.quabenor.heart.ui.request.choose;

public interface ChooseHeartbeatFragmentComponent {

    void injectChooseHeartbeatFragment(ChooseHeartbeatFragment fragment);
}
