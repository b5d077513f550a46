package com.quabenor.heart.ui.dashboard;

/**
 * generatedComponent() of WalkthroughPagerFragmentBase must return an object implementing this.
 */
public interface WalkthroughPagerFragment_GeneratedInjector {
  void injectWalkthroughPagerFragment(WalkthroughPagerFragment walkthroughPagerFragment);
}
