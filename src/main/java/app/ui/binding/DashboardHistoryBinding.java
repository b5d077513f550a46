/*
 * Binds the dashboard_history layout: a frame container and a user-partner view inside a
 * coordinator root. inflate creates the tree and hands it to bind. bind checks both children in
 * order and throws on the first one missing. A returned holder has both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.DashboardUserPartnerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DashboardHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A FrameLayout looked up by container_history, which can serve as a slot that other content is
   * placed into.
   */
  @NonNull
  public final FrameLayout containerHistory;

  @NonNull
  public final DashboardUserPartnerView dashboardUserPartnerView;

  private DashboardHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerHistory,
      @NonNull DashboardUserPartnerView dashboardUserPartnerView) {
    this.rootView = rootView;
    this.containerHistory = containerHistory;
    this.dashboardUserPartnerView = dashboardUserPartnerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the branch below, which
    // requires a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // container_history is checked before dashboard_user_partner_view. If both are absent, the
    // error names container_history.
    missingId: {
      id = R.id.container_history;
      FrameLayout containerHistory = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerHistory == null) {
        break missingId;
      }

      id = R.id.dashboard_user_partner_view;
      DashboardUserPartnerView dashboardUserPartnerView = (DashboardUserPartnerView) ViewBindings.findChildViewById(rootView, id);
      if (dashboardUserPartnerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. Any other root class throws
      // ClassCastException.
      return new DashboardHistoryBinding((CoordinatorLayout) rootView, containerHistory,
          dashboardUserPartnerView);
    }
    // The resource name of whichever id failed is added to the message. For example, a missing
    // partner view reports its dashboard_user_partner_view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
