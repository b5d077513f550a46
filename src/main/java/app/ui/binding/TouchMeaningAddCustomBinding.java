/*
 * Binds the layout for adding a custom touch meaning to typed view references. inflate builds the
 * tree from R.layout.fragment_touch_meaning_add_custom and passes its root to bind. bind resolves
 * nine child views by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. The root ConstraintLayout is stored twice: privately for getRoot, and publicly
 * as fragmentTouchMeaningAddCustom. Every field is final, so each reference is fixed once bind
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ColorPicker;
import com.quabenor.solvera.components.TouchMessageView;

import org.jetbrains.annotations.NotNull;

/**
 * View binding for the custom touch meaning layout.
 */
public final class TouchMeaningAddCustomBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final ColorPicker colorPicker;

  /**
   * Same reference as rootView; bind assigns the cast root here rather than a looked-up child.
   */
  @NotNull
  public final ConstraintLayout fragmentTouchMeaningAddCustom;

  @NotNull
  public final AppCompatImageView replayButton;

  @NotNull
  public final Button saveButton;

  /**
   * Typed as CoordinatorLayout, so the view with this id must be one or a subclass, or bind throws
   * ClassCastException.
   */
  @NotNull
  public final CoordinatorLayout snackbarContainer;

  @NotNull
  public final TextView stackColorsHint;

  @NotNull
  public final TextView textTitle;

  /**
   * The field is camelCase but its id, R.id.touch_meaning_name, is snake_case; renaming either
   * side means updating the lookup in bind.
   */
  @NotNull
  public final TextView touchMeaningName;

  @NotNull
  public final ConstraintLayout touchMessageLayout;

  @NotNull
  public final TouchMessageView touchMessageView;

  /**
   * Private; bind is the only caller and passes only views that passed their null checks.
   */
  private TouchMeaningAddCustomBinding(@NotNull ConstraintLayout rootView,
      @NotNull ColorPicker colorPicker, @NotNull ConstraintLayout fragmentTouchMeaningAddCustom,
      @NotNull AppCompatImageView replayButton, @NotNull Button saveButton,
      @NotNull CoordinatorLayout snackbarContainer, @NotNull TextView stackColorsHint,
      @NotNull TextView textTitle, @NotNull TextView touchMeaningName,
      @NotNull ConstraintLayout touchMessageLayout, @NotNull TouchMessageView touchMessageView) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
    this.replayButton = replayButton;
    this.saveButton = saveButton;
    this.snackbarContainer = snackbarContainer;
    this.stackColorsHint = stackColorsHint;
    this.textTitle = textTitle;
    this.touchMeaningName = touchMeaningName;
    this.touchMessageLayout = touchMessageLayout;
    this.touchMessageView = touchMessageView;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningAddCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningAddCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters; attach stays false so the
    // inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.fragment_touch_meaning_add_custom, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningAddCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Target of the failure path: each null check breaks here, skipping the return and landing on
    // the throw.
    missingId: {
      id = R.id.colorPicker;
      ColorPicker colorPicker = (ColorPicker) ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // The root's class is not checked: a root that is not a ConstraintLayout throws
      // ClassCastException here, reached only after colorPicker was found.
      ConstraintLayout fragmentTouchMeaningAddCustom = (ConstraintLayout) rootView;

      id = R.id.replayButton;
      AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.stackColorsHint;
      TextView stackColorsHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stackColorsHint == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Example: with colorPicker through textTitle present but this id absent, id holds
      // R.id.touch_meaning_name when the check breaks, so the message names an entry ending in
      // id/touch_meaning_name, the id's spelling rather than the field's.
      id = R.id.touch_meaning_name;
      TextView touchMeaningName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningName == null) {
        break missingId;
      }

      id = R.id.touchMessageLayout;
      ConstraintLayout touchMessageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageLayout == null) {
        break missingId;
      }

      id = R.id.touchMessageView;
      TouchMessageView touchMessageView = (TouchMessageView) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageView == null) {
        break missingId;
      }

      return new TouchMeaningAddCustomBinding((ConstraintLayout) rootView, colorPicker,
          fragmentTouchMeaningAddCustom, replayButton, saveButton, snackbarContainer,
          stackColorsHint, textTitle, touchMeaningName, touchMessageLayout, touchMessageView);
    }
    // Every path into this line has set id, because the first break comes after id =
    // R.id.colorPicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
