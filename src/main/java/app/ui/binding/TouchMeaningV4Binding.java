/*
 * Wraps the touch_meaning_v4 layout: a ConstraintLayout root with a BondModuleV4 module, a double
 * color picker, a replay image, a save button, a CoordinatorLayout container, three text views, an
 * inner ConstraintLayout and a TouchMessageView. It has the same shape and lookup order as
 * TouchMeaningV3Binding. It differs in the module type, the message view's type and id, and the
 * layout resource. inflate builds the tree and calls bind, which fills ten fields by id and one
 * from the root, and throws with the earliest missing id.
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
import com.quabenor.solvera.components.BondModuleV4;
import com.quabenor.solvera.components.DoubleColorPickerView;
import com.quabenor.solvera.components.TouchMessageView;

public final class TouchMeaningV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV4 colorPickerModuleView;

  @NonNull
  public final DoubleColorPickerView doubleColorPicker;

  /**
   * Points to the root view itself; bind gets it by casting, not by lookup.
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
   * A descendant found by id, distinct from the root ConstraintLayout held in
   * fragmentTouchMeaningAddCustom.
   */
  @NonNull
  public final ConstraintLayout touchMessageLayout;

  @NonNull
  public final TouchMessageView touchMessageView;

  private TouchMeaningV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV4 colorPickerModuleView,
      @NonNull DoubleColorPickerView doubleColorPicker,
      @NonNull ConstraintLayout fragmentTouchMeaningAddCustom,
      @NonNull AppCompatImageView replayButton, @NonNull Button saveButton,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull TextView stackColorsHint,
      @NonNull TextView textTitle, @NonNull TextView touchMeaningName,
      @NonNull ConstraintLayout touchMessageLayout, @NonNull TouchMessageView touchMessageView) {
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
    this.touchMessageView = touchMessageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; when attachToParent is true, addView on a
    // non-null parent attaches the root instead.
    View root = inflater.inflate(R.layout.touch_meaning_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningV4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.colorPickerModuleView;
      // The assignment makes this lookup expect a BondModuleV4; a view of another class under this
      // id raises ClassCastException.
      BondModuleV4 colorPickerModuleView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerModuleView == null) {
        break missingId;
      }

      id = R.id.doubleColorPicker;
      DoubleColorPickerView doubleColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (doubleColorPicker == null) {
        break missingId;
      }

      // The root serves as this field, so id is not updated and the block cannot break here; the
      // cast fails for a root of another type.
      ConstraintLayout fragmentTouchMeaningAddCustom = (ConstraintLayout) rootView;

      id = R.id.replay_button;
      AppCompatImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      // Declared as Button, so any Button subclass under save_button satisfies the lookup.
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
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
      // If every earlier view exists but touch_meaning_name does not, id holds
      // R.id.touch_meaning_name and the exception names that resource.
      TextView touchMeaningName = ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningName == null) {
        break missingId;
      }

      id = R.id.touch_message_layout;
      ConstraintLayout touchMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageLayout == null) {
        break missingId;
      }

      id = R.id.touchMessageView;
      // Unlike the V3 binding, this looks up R.id.touchMessageView and expects a TouchMessageView.
      TouchMessageView touchMessageView = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageView == null) {
        break missingId;
      }

      // All ten lookups succeeded, so the constructor receives only non-null views.
      return new TouchMeaningV4Binding((ConstraintLayout) rootView, colorPickerModuleView,
          doubleColorPicker, fragmentTouchMeaningAddCustom, replayButton, saveButton,
          snackbarContainer, stackColorsHint, textTitle, touchMeaningName, touchMessageLayout,
          touchMessageView);
    }
    // The exception message carries the resource name of the failed id, a package:type/name
    // string, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
