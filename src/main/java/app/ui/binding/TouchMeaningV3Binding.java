/*
 * Wraps the touch_meaning_v3 layout: a ConstraintLayout root with a BondModuleV3 module, a double
 * color picker, a replay image, a save button, a CoordinatorLayout container, three text views, an
 * inner ConstraintLayout and a TouchMessageV3View. inflate builds the tree and passes it to bind,
 * which fills ten fields by id lookup and takes one, fragmentTouchMeaningAddCustom, from the root
 * itself. Lookups run in a fixed order and the first failure throws with that id, so a layout
 * missing several children reports only the earliest. The private constructor sets the final
 * fields once.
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
import com.quabenor.solvera.components.BondModuleV3;
import com.quabenor.solvera.components.DoubleColorPickerView;
import com.quabenor.solvera.components.TouchMessageV3View;

public final class TouchMeaningV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV3 colorPickerModuleView;

  @NonNull
  public final DoubleColorPickerView doubleColorPicker;

  /**
   * Same object as rootView, taken by a cast in bind rather than by id.
   */
  @NonNull
  public final ConstraintLayout fragmentTouchMeaningAddCustom;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final TextView stackColorsHint;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView touchMeaningName;

  /**
   * Found by id below the root, so unlike fragmentTouchMeaningAddCustom this is a nested
   * ConstraintLayout, not the root.
   */
  @NonNull
  public final ConstraintLayout touchMessageLayout;

  @NonNull
  public final TouchMessageV3View touchMessageV3;

  private TouchMeaningV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV3 colorPickerModuleView,
      @NonNull DoubleColorPickerView doubleColorPicker,
      @NonNull ConstraintLayout fragmentTouchMeaningAddCustom,
      @NonNull AppCompatImageView replayButton, @NonNull Button saveButton,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull TextView stackColorsHint,
      @NonNull TextView textTitle, @NonNull TextView touchMeaningName,
      @NonNull ConstraintLayout touchMessageLayout, @NonNull TouchMessageV3View touchMessageV3) {
    this.rootView = rootView;
    this.colorPickerModuleView = colorPickerModuleView;
    this.doubleColorPicker = doubleColorPicker;
    this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
    this.replayButton = replayButton;
    this.saveButton = saveButton;
    this.snackbarContainer = snackbarContainer;
    this.stackColorsHint = stackColorsHint;
    this.textTitle = textTitle;
    this.touchMeaningName = touchMeaningName;
    this.touchMessageLayout = touchMessageLayout;
    this.touchMessageV3 = touchMessageV3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView only when attachToParent is true;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.touch_meaning_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningV3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.colorPickerModuleView;
      // The type comes from the assignment, so a view with this id that is not a BondModuleV3
      // throws ClassCastException instead of breaking out.
      BondModuleV3 colorPickerModuleView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerModuleView == null) {
        break missingId;
      }

      id = R.id.doubleColorPicker;
      DoubleColorPickerView doubleColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (doubleColorPicker == null) {
        break missingId;
      }

      // No lookup here because the root doubles as this field, so id still holds
      // R.id.doubleColorPicker and this step cannot break out; a root that is not a
      // ConstraintLayout fails this cast.
      ConstraintLayout fragmentTouchMeaningAddCustom = (ConstraintLayout) rootView;

      id = R.id.replay_button;
      AppCompatImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      // Typed as Button, so a Button subclass with this id also matches.
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      // For example, if replay_button and save_button were found but snackbarContainer was not, id
      // is R.id.snackbarContainer when control reaches the exception.
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.stack_colors_hint;
      TextView stackColorsHint = ViewBindings.findChildViewById(rootView, id);
      if (stackColorsHint == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.touch_meaning_name;
      TextView touchMeaningName = ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningName == null) {
        break missingId;
      }

      id = R.id.touch_message_layout;
      ConstraintLayout touchMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageLayout == null) {
        break missingId;
      }

      id = R.id.touch_message_v3;
      // This is the last lookup; reaching the constructor below means all ten searched views were
      // non-null.
      TouchMessageV3View touchMessageV3 = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      return new TouchMeaningV3Binding((ConstraintLayout) rootView, colorPickerModuleView,
          doubleColorPicker, fragmentTouchMeaningAddCustom, replayButton, saveButton,
          snackbarContainer, stackColorsHint, textTitle, touchMeaningName, touchMessageLayout,
          touchMessageV3);
    }
    // getResourceName gives the package:type/name form of id for the message; the
    // NullPointerException signals a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
