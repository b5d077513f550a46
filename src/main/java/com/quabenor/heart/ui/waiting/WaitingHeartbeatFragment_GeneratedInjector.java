package com.quabenor.heart.ui.waiting;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface WaitingHeartbeatFragment_GeneratedInjector {
    void injectWaitingHeartbeatFragment(WaitingHeartbeatFragment waitingHeartbeatFragment);
}
