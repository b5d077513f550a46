/*
 * Binds a touch_meaning_add_custom_save view to typed final fields for four children found by id,
 * plus fragmentTouchMeaningAddCustom, which is the root itself. Next to
 * TouchMeaningAddCustomContinueBinding in this package, it has buttonSaveMeaning and textTouchSize
 * instead of buttonContinue, snackbarContainer and textSizeHint. Both inflate overloads end in
 * bind, which throws on the first absent child. As a result every field of a finished binding is
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMeaningView;

public final class TouchMeaningAddCustomSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSaveMeaning;

  @NonNull
  public final TextInputLayout editTouchMeaning;

  /**
   * Refers to the same view as rootView and getRoot(), not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout fragmentTouchMeaningAddCustom;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTouchSize;

  @NonNull
  public final TouchMeaningView touchMeaningView;

  private TouchMeaningAddCustomSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSaveMeaning, @NonNull TextInputLayout editTouchMeaning,
      @NonNull ConstraintLayout fragmentTouchMeaningAddCustom, @NonNull TextView textTitle,
      @NonNull TextView textTouchSize, @NonNull TouchMeaningView touchMeaningView) {
    this.rootView = rootView;
    this.buttonSaveMeaning = buttonSaveMeaning;
    this.editTouchMeaning = editTouchMeaning;
    this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
    this.textTitle = textTitle;
    this.textTouchSize = textTouchSize;
    this.touchMeaningView = touchMeaningView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningAddCustomSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is unattached and XML root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningAddCustomSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params since attach is fixed to false. The addView below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.touch_meaning_add_custom_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningAddCustomSaveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing child.
    int id;
    missingId: {
      id = R.id.button_save_meaning;
      Button buttonSaveMeaning = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveMeaning == null) {
        break missingId;
      }

      id = R.id.edit_touch_meaning;
      // This holds the TextInputLayout container; the edit field inside it is reached through
      // getEditText().
      TextInputLayout editTouchMeaning = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTouchMeaning == null) {
        break missingId;
      }

      // The root is reused directly with no lookup, so it can never trigger the missing-view
      // error. If the root is not a ConstraintLayout, this cast throws before the later lookups.
      ConstraintLayout fragmentTouchMeaningAddCustom = (ConstraintLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_touch_size;
      TextView textTouchSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTouchSize == null) {
        break missingId;
      }

      id = R.id.touch_meaning_view;
      TouchMeaningView touchMeaningView = (TouchMeaningView) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningView == null) {
        break missingId;
      }

      // The root appears twice in this call, so rootView and fragmentTouchMeaningAddCustom hold
      // the same object.
      return new TouchMeaningAddCustomSaveBinding((ConstraintLayout) rootView, buttonSaveMeaning,
          editTouchMeaning, fragmentTouchMeaningAddCustom, textTitle, textTouchSize,
          touchMeaningView);
    }
    // id is the id whose lookup returned null; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
