package com.quabenor.heart.ui.dashboard.pager;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface HeartbeatPagerFragment_GeneratedInjector {
    void injectHeartbeatPagerFragment(HeartbeatPagerFragment heartbeatPagerFragment);
}
