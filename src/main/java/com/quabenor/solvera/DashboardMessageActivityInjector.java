/*
 * Contract for filling a DashboardMessageActivity's fields; ActivityInjectorComponent implements
 * it.
 */
package com.quabenor.solvera;

public interface DashboardMessageActivityInjector {
    void injectDashboardMessageActivity(DashboardMessageActivity dashboardMessageActivity);
}
