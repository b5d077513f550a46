package com.quabenor.heart.ui.count;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface HeartbeatCountShareFragment_GeneratedInjector {
    void injectHeartbeatCountShareFragment(HeartbeatCountShareFragment heartbeatCountShareFragment);
}
