/*
 * Binds a touch_meaning_add_custom_continue view to typed final fields for five children found by
 * id, plus two fields that both hold the ConstraintLayout root. Both inflate overloads end in
 * bind. bind checks the children in a fixed order and throws with the resource name of the first
 * one it cannot find. It never looks the root up, so the root can never be the reported missing
 * view. Only bind calls the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMeaningView;

public final class TouchMeaningAddCustomContinueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextInputLayout editTouchMeaning;

  /**
   * The same object as rootView and getRoot(), stored again under this name; it is not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout fragmentTouchMeaningAddCustom;

  /**
   * Typed as a CoordinatorLayout, so the element at snackbar_container must be one or a subclass,
   * or bind's cast fails.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final TextView textSizeHint;

  @NonNull
  public final TextView textTitle;

  /**
   * The element at touch_meaning_view must be the app's TouchMeaningView or a subclass.
   */
  @NonNull
  public final TouchMeaningView touchMeaningView;

  private TouchMeaningAddCustomContinueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull TextInputLayout editTouchMeaning,
      @NonNull ConstraintLayout fragmentTouchMeaningAddCustom,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull TextView textSizeHint,
      @NonNull TextView textTitle, @NonNull TouchMeaningView touchMeaningView) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editTouchMeaning = editTouchMeaning;
    this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
    this.snackbarContainer = snackbarContainer;
    this.textSizeHint = textSizeHint;
    this.textTitle = textTitle;
    this.touchMeaningView = touchMeaningView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningAddCustomContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, XML root layout params are dropped and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningAddCustomContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only provides layout params. The addView below attaches,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.touch_meaning_add_custom_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningAddCustomContinueBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing child.
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edit_touch_meaning;
      // The field holds the TextInputLayout wrapper, not the inner edit field; the entered text is
      // reached through its getEditText().
      TextInputLayout editTouchMeaning = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTouchMeaning == null) {
        break missingId;
      }

      // This step does no lookup and no null check and leaves id unchanged: it just casts the
      // root. A non-ConstraintLayout root throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout fragmentTouchMeaningAddCustom = (ConstraintLayout) rootView;

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.text_size_hint;
      TextView textSizeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSizeHint == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.touch_meaning_view;
      TouchMeaningView touchMeaningView = (TouchMeaningView) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningView == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as
      // fragmentTouchMeaningAddCustom, so both fields refer to one view.
      return new TouchMeaningAddCustomContinueBinding((ConstraintLayout) rootView, buttonContinue,
          editTouchMeaning, fragmentTouchMeaningAddCustom, snackbarContainer, textSizeHint,
          textTitle, touchMeaningView);
    }
    // Only the first missing child in lookup order is named; later ones are never checked on that
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
