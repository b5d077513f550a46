/*
 * Forwards a tap, with its activity and view, to one of two static DashboardActivity handlers
 * chosen by the caseId fixed at construction.
 */
package com.quabenor.solvera;

import android.view.View;

public final class DashboardTapHandlerThree implements View.OnClickListener {

    public final int caseId;
    public final DashboardActivity dashboardActivity;

    public DashboardTapHandlerThree(DashboardActivity dashboardActivity, int caseId) {
        this.caseId = caseId;
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 picks the item handler; 1 and every other value, negative included, reach the
        // action handler.
        switch (caseId) {
            case 0:
                DashboardActivity.onDashboardItemClicked(dashboardActivity, v);
                break;

            case 1:
            default:
                DashboardActivity.onDashboardActionClicked(dashboardActivity, v);

        }
    }
}
