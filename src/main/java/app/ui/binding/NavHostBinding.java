/*
 * Binds the nav host layout's two children, a fragment container and a progress view, plus its
 * ConstraintLayout root, to typed final fields. The inflate overloads inflate the layout and call
 * bind, which can also be used on an existing root.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ProgressView;

import androidx.viewbinding.ViewBindings;

public final class NavHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final ProgressView progressView;

  private NavHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHost, @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.navHost = navHost;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.activity_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // nav_host is checked before progress_view, so when both are absent the error names nav_host.
    missingId: {
      id = R.id.nav_host;
      FragmentContainerView navHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout, even when both
      // children were found.
      return new NavHostBinding((ConstraintLayout) rootView, navHost, progressView);
    }
    // The message appends the full resource name of id to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
