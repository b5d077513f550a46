/*
 * Component contract used by inject() to field-inject a DashboardHeartFragment.
 */
package com.quabenor.heart.ui.dashboard;

public interface DashboardHeartFragmentInjector {
    public abstract void injectDashboardHeartFragment(DashboardHeartFragment dashboardHeart);
}
