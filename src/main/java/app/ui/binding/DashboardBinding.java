/*
 * Wraps the dashboard layout, exposing the root ConstraintLayout, four child views and two nested
 * bindings for included layouts. The inflate methods build the tree and pass it to bind, which
 * checks the six ids in order and throws NullPointerException naming the first absent one. For
 * each included layout, bind first finds the included root by id and then delegates to that
 * layout's own bind. A failure inside an included layout therefore comes from that nested call,
 * not from this class's message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ProgressView;
import com.quabenor.solvera.components.BondBottomNavigationView;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondBottomNavigationView bondBottomNavigationView;

  @NonNull
  public final ProgressView dashboardProgressBar;

  @NonNull
  public final FragmentContainerView fragmentHost;

  /**
   * Holds a binding object for the included overlay layout, not a View. The overlay's views are
   * reached through that object's own fields.
   */
  @NonNull
  public final AddPartnerOverlayBinding oobeAddPartnerOverlay;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * The view found under toolbar_dashboard is wrapped with ChatScreenBinding, so toolbar views are
   * reached through that binding's fields.
   */
  @NonNull
  public final ChatScreenBinding toolbarDashboard;

  private DashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BondBottomNavigationView bondBottomNavigationView,
      @NonNull ProgressView dashboardProgressBar, @NonNull FragmentContainerView fragmentHost,
      @NonNull AddPartnerOverlayBinding oobeAddPartnerOverlay,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull ChatScreenBinding toolbarDashboard) {
    this.rootView = rootView;
    this.bondBottomNavigationView = bondBottomNavigationView;
    this.dashboardProgressBar = dashboardProgressBar;
    this.fragmentHost = fragmentHost;
    this.oobeAddPartnerOverlay = oobeAddPartnerOverlay;
    this.snackbarContainer = snackbarContainer;
    this.toolbarDashboard = toolbarDashboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root itself. When attaching is asked
    // for, it happens by hand on the next line, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bond_bottom_navigation_view;
      BondBottomNavigationView bondBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bondBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.dashboard_progress_bar;
      ProgressView dashboardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardProgressBar == null) {
        break missingId;
      }

      id = R.id.fragment_host;
      FragmentContainerView fragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      id = R.id.oobe_add_partner_overlay;
      // Looked up as a plain View because only its presence is checked here. Typed access comes
      // from AddPartnerOverlayBinding.bind on the next line.
      View oobeAddPartnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (oobeAddPartnerOverlay == null) {
        break missingId;
      }
      // Runs before snackbar_container is checked, so an exception thrown while binding the
      // overlay ends bind before any later id is examined.
      AddPartnerOverlayBinding binding_oobeAddPartnerOverlay = AddPartnerOverlayBinding.bind(oobeAddPartnerOverlay);

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_dashboard;
      View toolbarDashboard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDashboard == null) {
        break missingId;
      }
      // The nested bind runs only after the toolbar root was found, so a missing toolbar_dashboard
      // id is reported by this class. Any exception from ChatScreenBinding.bind propagates
      // unchanged, because nothing here catches it.
      ChatScreenBinding binding_toolbarDashboard = ChatScreenBinding.bind(toolbarDashboard);

      return new DashboardBinding((ConstraintLayout) rootView, bondBottomNavigationView,
          dashboardProgressBar, fragmentHost, binding_oobeAddPartnerOverlay, snackbarContainer,
          binding_toolbarDashboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
