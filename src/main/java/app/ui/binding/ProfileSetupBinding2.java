/*
 * Binds the profile_setup_2 layout, which holds a fragment container, a toolbar and two progress
 * widgets: a LinearProgressIndicator and a ProgressView. inflate creates the tree and passes it to
 * bind. bind looks up the four children in order, gives up at the first one missing with its
 * resource name, and otherwise constructs the binding. getRoot returns the ConstraintLayout root
 * so it can be added to a screen.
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
import com.quabenor.solvera.bondcommon.components.ProgressView;

public final class ProfileSetupBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerFragmentProfileSetup;

  @NonNull
  public final LinearProgressIndicator profileSetupProgressBar;

  @NonNull
  public final ProgressView profileSetupProgressView;

  @NonNull
  public final MaterialToolbar profileSetupToolbar;

  private ProfileSetupBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerFragmentProfileSetup,
      @NonNull LinearProgressIndicator profileSetupProgressBar,
      @NonNull ProgressView profileSetupProgressView,
      @NonNull MaterialToolbar profileSetupToolbar) {
    this.rootView = rootView;
    this.containerFragmentProfileSetup = containerFragmentProfileSetup;
    this.profileSetupProgressBar = profileSetupProgressBar;
    this.profileSetupProgressView = profileSetupProgressView;
    this.profileSetupToolbar = profileSetupToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSetupBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSetupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only provides layout params. The attach
    // is done below with addView, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_setup_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSetupBinding2 bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id being searched. With the container
    // and the progress bar found but profile_setup_progress_view missing, the exception names that
    // view.
    missingId: {
      id = R.id.container_fragment_profile_setup;
      FragmentContainerView containerFragmentProfileSetup = ViewBindings.findChildViewById(rootView, id);
      if (containerFragmentProfileSetup == null) {
        break missingId;
      }

      id = R.id.profile_setup_progress_bar;
      LinearProgressIndicator profileSetupProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profileSetupProgressBar == null) {
        break missingId;
      }

      id = R.id.profile_setup_progress_view;
      // The declared type ProgressView sets the cast for this generic lookup. A view with this id
      // but of another class throws ClassCastException at assignment.
      ProgressView profileSetupProgressView = ViewBindings.findChildViewById(rootView, id);
      if (profileSetupProgressView == null) {
        break missingId;
      }

      id = R.id.profile_setup_toolbar;
      MaterialToolbar profileSetupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileSetupToolbar == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A non-ConstraintLayout root
      // throws ClassCastException here instead of the missing-view exception.
      return new ProfileSetupBinding2((ConstraintLayout) rootView, containerFragmentProfileSetup,
          profileSetupProgressBar, profileSetupProgressView, profileSetupToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
