/*
 * Binds the touch meaning selection layout to typed view references. inflate builds the tree from
 * R.layout.fragment_touch_meaning_select and passes its root to bind. bind resolves five child
 * views by id in order and throws a NullPointerException naming the first one not found. The root
 * ConstraintLayout is kept privately for getRoot and exposed again as fragmentTouchMeaningSelect.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMeaningView;

import org.jetbrains.annotations.NotNull;

/**
 * View binding for the touch meaning selection layout.
 */
public final class TouchMeaningSelectBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final Button buttonContinue;

  /**
   * Same object as rootView, not a separate child.
   */
  @NotNull
  public final ConstraintLayout fragmentTouchMeaningSelect;

  @NotNull
  public final RecyclerView recyclerViewRecommendations;

  @NotNull
  public final CoordinatorLayout snackbarContainer;

  @NotNull
  public final TextView textTitle;

  @NotNull
  public final TouchMeaningView touchMeaningView;

  private TouchMeaningSelectBinding(@NotNull ConstraintLayout rootView,
      @NotNull Button buttonContinue, @NotNull ConstraintLayout fragmentTouchMeaningSelect,
      @NotNull RecyclerView recyclerViewRecommendations,
      @NotNull CoordinatorLayout snackbarContainer, @NotNull TextView textTitle,
      @NotNull TouchMeaningView touchMeaningView) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.fragmentTouchMeaningSelect = fragmentTouchMeaningSelect;
    this.recyclerViewRecommendations = recyclerViewRecommendations;
    this.snackbarContainer = snackbarContainer;
    this.textTitle = textTitle;
    this.touchMeaningView = touchMeaningView;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout parameters are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; attaching is done by hand on
    // the next line.
    View root = inflater.inflate(R.layout.fragment_touch_meaning_select, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out here to the throw; the return runs only when all five lookups
    // succeed.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Reached only after buttonContinue is found; a root of another class throws
      // ClassCastException here.
      ConstraintLayout fragmentTouchMeaningSelect = (ConstraintLayout) rootView;

      id = R.id.recyclerViewRecommendations;
      RecyclerView recyclerViewRecommendations = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommendations == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.touchMeaningView;
      // Example: if the layout has everything but this view, id is R.id.touchMeaningView when the
      // check breaks, and the message ends in id/touchMeaningView.
      TouchMeaningView touchMeaningView = (TouchMeaningView) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningView == null) {
        break missingId;
      }

      return new TouchMeaningSelectBinding((ConstraintLayout) rootView, buttonContinue,
          fragmentTouchMeaningSelect, recyclerViewRecommendations, snackbarContainer, textTitle,
          touchMeaningView);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
