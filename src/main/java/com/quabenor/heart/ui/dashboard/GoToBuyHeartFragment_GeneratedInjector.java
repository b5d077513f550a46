package com.quabenor.heart.ui.dashboard;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface GoToBuyHeartFragment_GeneratedInjector {
    void injectGoToBuyHeartFragment(GoToBuyHeartFragment goToBuyHeartFragment);
}
