package com.quabenor.heart.ui.waiting;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface WaitingHeartbeatErrorFragment_GeneratedInjector {
    void injectWaitingHeartbeatErrorFragment(WaitingHeartbeatErrorFragment waitingHeartbeatErrorFragment);
}
