/*
 * Inflates or wraps the touch_meaning layout, a ConstraintLayout root holding a fragment container
 * and a toolbar, and exposes both through final fields. inflate creates the layout detached,
 * attaches it only on request, and hands it to bind. bind throws a NullPointerException naming the
 * first of the two ids it cannot find.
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

public final class TouchMeaningBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Hosts fragments placed into it by id; the binding only holds the reference and adds nothing
   * itself.
   */
  public final FragmentContainerView fragmentContainer;

  public final MaterialToolbar toolbarTouchMeaning;

  private TouchMeaningBinding2(ConstraintLayout rootView, FragmentContainerView fragmentContainer,
      MaterialToolbar toolbarTouchMeaning) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarTouchMeaning = toolbarTouchMeaning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.touch_meaning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Checks fragmentContainer first, so if both views are missing the message names
    // fragmentContainer.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarTouchMeaning;
      MaterialToolbar toolbarTouchMeaning = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTouchMeaning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TouchMeaningBinding2((ConstraintLayout) rootView, fragmentContainer,
          toolbarTouchMeaning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
