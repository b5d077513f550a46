/*
 * Binds the views of the kickoff activity layout (a fragment container, a progress view and a
 * coordinator layout) to typed final fields under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind, which checks the three children in order and fails on the
 * first missing one.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ProgressView;

import androidx.viewbinding.ViewBindings;

public final class KickoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerFragmentKickoff;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private KickoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerFragmentKickoff,
      @NonNull ProgressView progressView, @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.containerFragmentKickoff = containerFragmentKickoff;
    this.progressView = progressView;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KickoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KickoffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. Passing false and calling addView separately
    // keeps the attach step under the attachToParent flag.
    View root = inflater.inflate(R.layout.activity_kickoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KickoffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Three lookups guard this block, and the return is reached only when the container, progress
    // view and coordinator layout are all present.
    missingId: {
      id = R.id.container_fragment_kickoff;
      FragmentContainerView containerFragmentKickoff =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (containerFragmentKickoff == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated or supplied root is not a
      // ConstraintLayout.
      return new KickoffBinding((ConstraintLayout) rootView, containerFragmentKickoff,
          progressView, snackbarContainer);
    }
    // Reached after a break, with id holding the failed lookup, for example progress_view when
    // only the container was found. getResourceName turns it into the full name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
