/*
 * Forwards a tap, with its activity and view, to one of two static DashboardActivity handlers
 * chosen by the caseId fixed at construction.
 */
package com.quabenor.solvera;

import android.view.View;

public final class DashboardTapHandlerTwo implements View.OnClickListener {

    public final int caseId;
    public final DashboardActivity dashboardActivity;

    public DashboardTapHandlerTwo(DashboardActivity dashboardActivity, int caseId) {
        this.caseId = caseId;
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 picks the card handler; 1 and every other value, negative included, reach the
        // banner handler.
        switch (caseId) {
            case 0:
                DashboardActivity.onDashboardCardClicked(dashboardActivity, v);
                break;

            case 1:
            default:
                DashboardActivity.onDashboardBannerClicked(dashboardActivity, v);

        }
    }
}
