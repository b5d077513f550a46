/*
 * Creates or wraps the view tree of the touch_meaning_add_custom_4 layout and exposes its root
 * plus nine descendants as non-null fields, one of which is the root again under another name.
 * inflate produces the tree and delegates to bind, which resolves the children in field order and
 * constructs the binding only when all are present. A missing child produces a
 * NullPointerException with its resource name. A view of an unexpected class produces a
 * ClassCastException.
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
import com.quabenor.solvera.components.BondModuleV4;
import com.quabenor.solvera.components.DoubleColorPickerView;
import com.quabenor.solvera.components.TouchMessageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TouchMeaningAddCustomBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV4 colorPickerModuleView;

  @NonNull
  public final DoubleColorPickerView doubleColorPicker;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by a lookup. It
   * is the root seen under its layout name as well as through getRoot.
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

  @NonNull
  public final TouchMessageView touchMessage;

  /**
   * Found among the root's descendants, so it is a nested ConstraintLayout separate from the root
   * and from fragmentTouchMeaningAddCustom.
   */
  @NonNull
  public final ConstraintLayout touchMessageLayout;

  /**
   * Receives the root twice, as rootView and as fragmentTouchMeaningAddCustom. It is only called
   * from bind after every lookup returned a view.
   */
  private TouchMeaningAddCustomBinding4(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV4 colorPickerModuleView, @NonNull DoubleColorPickerView doubleColorPicker,
      @NonNull ConstraintLayout fragmentTouchMeaningAddCustom,
      @NonNull AppCompatImageView replayButton, @NonNull Button saveButton,
      @NonNull TextView stackColorsHint, @NonNull TextView textTitle,
      @NonNull TextView touchMeaningName, @NonNull TouchMessageView touchMessage,
      @NonNull ConstraintLayout touchMessageLayout) {
    this.rootView = rootView;
    this.colorPickerModuleView = colorPickerModuleView;
    this.doubleColorPicker = doubleColorPicker;
    this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
    this.replayButton = replayButton;
    this.saveButton = saveButton;
    this.stackColorsHint = stackColorsHint;
    this.textTitle = textTitle;
    this.touchMeaningName = touchMeaningName;
    this.touchMessage = touchMessage;
    this.touchMessageLayout = touchMessageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningAddCustomBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningAddCustomBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater; parent only supplies layout parameters. The addView
    // below attaches instead, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.touch_meaning_add_custom_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root without modifying it. The lookups run in field order, so the
   * ID reported on failure depends on that order.
   */
  @NonNull
  public static TouchMeaningAddCustomBinding4 bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.colorPickerModuleView;
      BondModuleV4 colorPickerModuleView = (BondModuleV4) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerModuleView == null) {
        break missingId;
      }

      id = R.id.doubleColorPicker;
      DoubleColorPickerView doubleColorPicker = (DoubleColorPickerView) ViewBindings.findChildViewById(rootView, id);
      if (doubleColorPicker == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView, not rootView itself, so the root is
      // taken by a cast with no null check and no change to id. If the root is not a
      // ConstraintLayout, a ClassCastException escapes here, before any later child is checked.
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

      id = R.id.touchMessage;
      TouchMessageView touchMessage = (TouchMessageView) ViewBindings.findChildViewById(rootView, id);
      if (touchMessage == null) {
        break missingId;
      }

      id = R.id.touchMessageLayout;
      ConstraintLayout touchMessageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageLayout == null) {
        break missingId;
      }

      // rootView is passed for both rootView and fragmentTouchMeaningAddCustom, so getRoot and
      // that field return the same view.
      return new TouchMeaningAddCustomBinding4((ConstraintLayout) rootView, colorPickerModuleView,
          doubleColorPicker, fragmentTouchMeaningAddCustom, replayButton, saveButton,
          stackColorsHint, textTitle, touchMeaningName, touchMessage, touchMessageLayout);
    }
    // The block is left only by a break, so id is the ID of the failed lookup. For example, if
    // every view but touchMessageLayout exists, id is R.id.touchMessageLayout and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
