/*
 * Creates or wraps the view tree of the touch_meaning_add_custom_v3 layout and exposes its root
 * and nine descendants as non-null fields, counting the root once more as
 * fragmentTouchMeaningAddCustom. The inflate overloads build the tree and pass it to bind, which
 * resolves the children one by one and constructs the binding only after all are found. The first
 * absent child produces a NullPointerException with its resource name. A mismatched class produces
 * a ClassCastException.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV3;
import com.quabenor.solvera.components.DoubleColorPickerView;
import com.quabenor.solvera.components.TouchMessageV3View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TouchMeaningAddCustomV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to BondModuleV3, so the view under R.id.colorPickerModuleView must
   * be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final BondModuleV3 colorPickerModuleView;

  @NonNull
  public final DoubleColorPickerView doubleColorPicker;

  /**
   * Not a separate view: bind assigns the root itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout fragmentTouchMeaningAddCustom;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView stackColorsHint;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView touchMeaningName;

  /**
   * Located among the root's descendants, so it is a nested ConstraintLayout, not the root.
   */
  @NonNull
  public final ConstraintLayout touchMessageLayout;

  @NonNull
  public final TouchMessageV3View touchMessageV3;

  /**
   * Takes the root twice, as rootView and as fragmentTouchMeaningAddCustom. bind is the only
   * caller, and it calls only after every child lookup returned a view.
   */
  private TouchMeaningAddCustomV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV3 colorPickerModuleView, @NonNull DoubleColorPickerView doubleColorPicker,
      @NonNull ConstraintLayout fragmentTouchMeaningAddCustom,
      @NonNull AppCompatImageView replayButton, @NonNull Button saveButton,
      @NonNull TextView stackColorsHint, @NonNull TextView textTitle,
      @NonNull TextView touchMeaningName, @NonNull ConstraintLayout touchMessageLayout,
      @NonNull TouchMessageV3View touchMessageV3) {
    this.rootView = rootView;
    this.colorPickerModuleView = colorPickerModuleView;
    this.doubleColorPicker = doubleColorPicker;
    this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
    this.replayButton = replayButton;
    this.saveButton = saveButton;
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
  public static TouchMeaningAddCustomV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningAddCustomV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only contributes layout parameters. The
    // addView below performs the attachment and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.touch_meaning_add_custom_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a root that is already inflated and leaves it unchanged. Lookups follow field order,
   * which decides which ID is named if several are absent.
   */
  @NonNull
  public static TouchMeaningAddCustomV3Binding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.colorPickerModuleView;
      BondModuleV3 colorPickerModuleView = (BondModuleV3) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerModuleView == null) {
        break missingId;
      }

      id = R.id.doubleColorPicker;
      DoubleColorPickerView doubleColorPicker = (DoubleColorPickerView) ViewBindings.findChildViewById(rootView, id);
      if (doubleColorPicker == null) {
        break missingId;
      }

      // The root is not among its own children, so findChildViewById would not return it. It is
      // cast directly instead, with no null check and no update to id. A root of another class
      // throws a ClassCastException here, before the remaining lookups.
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

      id = R.id.touchMeaningName;
      TextView touchMeaningName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningName == null) {
        break missingId;
      }

      id = R.id.touchMessageLayout;
      ConstraintLayout touchMessageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageLayout == null) {
        break missingId;
      }

      id = R.id.touchMessageV3;
      TouchMessageV3View touchMessageV3 = (TouchMessageV3View) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      // rootView fills both the root slot and fragmentTouchMeaningAddCustom, so those two
      // references always match.
      return new TouchMeaningAddCustomV3Binding((ConstraintLayout) rootView,
          colorPickerModuleView, doubleColorPicker, fragmentTouchMeaningAddCustom, replayButton,
          saveButton, stackColorsHint, textTitle, touchMeaningName, touchMessageLayout,
          touchMessageV3);
    }
    // id holds the ID of the lookup that returned null. For instance, if touchMessageV3 alone is
    // missing, the eight earlier lookups pass and id stays R.id.touchMessageV3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
