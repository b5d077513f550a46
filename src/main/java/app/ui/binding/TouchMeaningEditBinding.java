/*
 * Binds the touch_meaning_edit layout: a FragmentContainerView and a MaterialToolbar under a
 * ConstraintLayout root. bind looks up the container first and the toolbar second. It returns an
 * instance only when both exist. If either is missing, a NullPointerException names that id.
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

/**
 * Both public fields are set only after bind has checked them against null.
 */
public final class TouchMeaningEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerFragmentTouchMeaningEdit;

  @NonNull
  public final MaterialToolbar toolbarTouchMeaningEdit;

  private TouchMeaningEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerFragmentTouchMeaningEdit,
      @NonNull MaterialToolbar toolbarTouchMeaningEdit) {
    this.rootView = rootView;
    this.containerFragmentTouchMeaningEdit = containerFragmentTouchMeaningEdit;
    this.toolbarTouchMeaningEdit = toolbarTouchMeaningEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is left to addView. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.touch_meaning_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.container_fragment_touch_meaning_edit;
      FragmentContainerView containerFragmentTouchMeaningEdit = ViewBindings.findChildViewById(rootView, id);
      if (containerFragmentTouchMeaningEdit == null) {
        break missingId;
      }

      // This lookup runs only after the container was found. If both views are missing, the
      // container's id is the one reported.
      id = R.id.toolbar_touch_meaning_edit;
      MaterialToolbar toolbarTouchMeaningEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTouchMeaningEdit == null) {
        break missingId;
      }

      return new TouchMeaningEditBinding((ConstraintLayout) rootView,
          containerFragmentTouchMeaningEdit, toolbarTouchMeaningEdit);
    }
    // For a missing toolbar, the message ends in :id/toolbar_touch_meaning_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
