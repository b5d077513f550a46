/*
 * Binds the paired_profile_setup layout, exposing a fragment container, a toolbar and a linear
 * progress indicator under a ConstraintLayout root. Callers either inflate it, optionally
 * attaching it to a parent, or bind a root that is already inflated. Either way bind looks up the
 * three children by id and constructs the binding only when each one is present. The fields are
 * final and set once in the private constructor, so a binding refers to the views of a single
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabenor.solvera.R;

public final class PairedProfileSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerFragment;

  @NonNull
  public final MaterialToolbar profileSetupPairedToolbar;

  @NonNull
  public final LinearProgressIndicator progressBar;

  private PairedProfileSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerFragment,
      @NonNull MaterialToolbar profileSetupPairedToolbar,
      @NonNull LinearProgressIndicator progressBar) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.profileSetupPairedToolbar = profileSetupPairedToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairedProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairedProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching happens through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.paired_profile_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairedProfileSetupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path while id still
    // carries the missing id. With container_fragment and the toolbar found but progress_bar
    // absent, the exception names progress_bar.
    missingId: {
      id = R.id.container_fragment;
      FragmentContainerView containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.profile_setup_paired_toolbar;
      MaterialToolbar profileSetupPairedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileSetupPairedToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, not the missing-view error.
      return new PairedProfileSetupBinding((ConstraintLayout) rootView, containerFragment,
          profileSetupPairedToolbar, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
