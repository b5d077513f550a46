/*
 * Wraps the connect_info layout so callers reach its toolbar and fragment container as typed
 * fields instead of repeated lookups. Either inflate overload inflates the layout, optionally adds
 * it to a parent, and hands the root to bind. bind can also be called on a view that was inflated
 * elsewhere; it finds each child by id and builds the object. A binding exists only once every
 * child was found, so its fields are never null.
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
import com.quabenor.solvera.R;

public final class ConnectInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar connectInfoToolbar;

  @NonNull
  public final FragmentContainerView containerFragment;

  /**
   * Private, so every instance comes from bind after all lookups succeeded.
   */
  private ConnectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar connectInfoToolbar,
      @NonNull FragmentContainerView containerFragment) {
    this.rootView = rootView;
    this.connectInfoToolbar = connectInfoToolbar;
    this.containerFragment = containerFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so the parent only
    // supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.connect_info, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.connect_info_toolbar;
      MaterialToolbar connectInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (connectInfoToolbar == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FragmentContainerView containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      return new ConnectInfoBinding((ConstraintLayout) rootView, connectInfoToolbar,
          containerFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
