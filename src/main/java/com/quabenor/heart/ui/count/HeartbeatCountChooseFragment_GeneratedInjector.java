package com.quabenor.heart.ui.count;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface HeartbeatCountChooseFragment_GeneratedInjector {
    void injectHeartbeatCountChooseFragment(HeartbeatCountChooseFragment heartbeatCountChooseFragment);
}
