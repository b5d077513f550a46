/*
 * Typed holder for the views of LayoutResources.activity_connect. Both inflate overloads build the
 * tree and pass its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. Either way, bind looks up the toolbar, fragment container and progress indicator by
 * id and casts each one. A layout lacking any of them fails right there with a
 * NullPointerException whose message names the id, so the public final fields are never null once
 * an instance exists.
 */
package app.ui.connect;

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

import app.resources.ids.LayoutResources;
import app.resources.ids.ViewIds;

public final class ActivityConnectBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar connectToolbar;

  @NonNull
  public final FragmentContainerView containerFragment;

  @NonNull
  public final LinearProgressIndicator progressBarConnect;

  private ActivityConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar connectToolbar, @NonNull FragmentContainerView containerFragment,
      @NonNull LinearProgressIndicator progressBarConnect) {
    this.rootView = rootView;
    this.connectToolbar = connectToolbar;
    this.containerFragment = containerFragment;
    this.progressBarConnect = progressBarConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root stays detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params.
    View root = inflater.inflate(LayoutResources.activity_connect, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.connect_toolbar;
      MaterialToolbar connectToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (connectToolbar == null) {
        break missingId;
      }

      id = ViewIds.container_fragment;
      FragmentContainerView containerFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_connect;
      LinearProgressIndicator progressBarConnect = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnect == null) {
        break missingId;
      }

      return new ActivityConnectBinding((ConstraintLayout) rootView, connectToolbar,
          containerFragment, progressBarConnect);
    }
    // Reached only by a break, with id still set to the lookup that returned null; getResourceName
    // renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
