/*
 * Wraps the color_picker_module layout, exposing its ConstraintLayout root plus a button, a
 * BondModuleV4, a ColorPickerView and three TextViews as final typed fields. Both inflate methods
 * create the view tree and hand it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind finds the six children in a fixed order and stops at the first absent one,
 * throwing NullPointerException that names it. Only when all six are found does it cast the root
 * and call the private constructor.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ColorPickerView;
import com.quabenor.solvera.components.BondModuleV4;

public final class ColorPickerModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonProfileSetupNext;

  /**
   * The lookup result is assigned to a local of this type inside bind, and that assignment casts
   * it, so a view with this id of another class throws ClassCastException there.
   */
  @NonNull
  public final BondModuleV4 colorPickerModuleView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final TextView textColorPickMessage;

  @NonNull
  public final TextView textColorPickTitle;

  @NonNull
  public final TextView textDifferentVersionsColors;

  private ColorPickerModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonProfileSetupNext, @NonNull BondModuleV4 colorPickerModuleView,
      @NonNull ColorPickerView colorPickerView, @NonNull TextView textColorPickMessage,
      @NonNull TextView textColorPickTitle, @NonNull TextView textDifferentVersionsColors) {
    this.rootView = rootView;
    this.buttonProfileSetupNext = buttonProfileSetupNext;
    this.colorPickerModuleView = colorPickerModuleView;
    this.colorPickerView = colorPickerView;
    this.textColorPickMessage = textColorPickMessage;
    this.textColorPickTitle = textColorPickTitle;
    this.textDifferentVersionsColors = textDifferentVersionsColors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because attaching here would make
    // inflate return the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.color_picker_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in this order. If both the button and the title are absent, only
      // button_profile_setup_next is reported, because the first break ends the block.
      id = R.id.button_profile_setup_next;
      Button buttonProfileSetupNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileSetupNext == null) {
        break missingId;
      }

      id = R.id.color_picker_module_view;
      BondModuleV4 colorPickerModuleView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerModuleView == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.text_color_pick_message;
      TextView textColorPickMessage = ViewBindings.findChildViewById(rootView, id);
      if (textColorPickMessage == null) {
        break missingId;
      }

      id = R.id.text_color_pick_title;
      TextView textColorPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (textColorPickTitle == null) {
        break missingId;
      }

      id = R.id.text_different_versions_colors;
      TextView textDifferentVersionsColors = ViewBindings.findChildViewById(rootView, id);
      if (textDifferentVersionsColors == null) {
        break missingId;
      }

      return new ColorPickerModuleBinding((ConstraintLayout) rootView, buttonProfileSetupNext,
          colorPickerModuleView, colorPickerView, textColorPickMessage, textColorPickTitle,
          textDifferentVersionsColors);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name so the message
    // is readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
