/*
 * Wraps a layout with no named children, so the binding holds only its root ConstraintLayout.
 * inflate builds the tree from R.layout.container and hands it to bind, which checks for null and
 * casts; there are no child lookups that could fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard; a root that is not a
    // ConstraintLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContainerBinding((ConstraintLayout) rootView);
  }
}
