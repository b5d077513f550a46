package com.quabenor.heart.ui.count;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface HeartbeatCountFragment_GeneratedInjector {
    void injectHeartbeatCountFragment(HeartbeatCountFragment heartbeatCountFragment);
}
