/*
 * Component contract used by inject() to field-inject a GoToBuyHeartFragment.
 */
package com.quabenor.heart.ui.dashboard;

public interface GoToBuyHeartFragmentInjector {
    public abstract void injectGoToBuyHeartFragment(GoToBuyHeartFragment goToBuyHeart);
}
