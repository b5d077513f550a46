/*
 * Wraps the profile_setup_color_pick layout: its root ConstraintLayout, a next button, a
 * ColorPicker and three TextViews. The inflate methods create the view tree and pass it to bind,
 * which finds the five children in a fixed order, stops at the first missing one and throws
 * NullPointerException naming it. ColorPickerModuleBinding looks up the same button and text ids.
 * Each bind searches only below the root it is given, so the two layouts do not interfere.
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
import com.quabenor.solvera.components.ColorPicker;

public final class ProfileSetupColorPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonProfileSetupNext;

  /**
   * Typed as the ColorPicker from com.quabenor.solvera.components. Assigning the lookup result in
   * bind casts it, so a view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final ColorPicker colorPickerProfileSetup;

  @NonNull
  public final TextView textColorPickMessage;

  @NonNull
  public final TextView textColorPickTitle;

  @NonNull
  public final TextView textDifferentVersionsColors;

  private ProfileSetupColorPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonProfileSetupNext, @NonNull ColorPicker colorPickerProfileSetup,
      @NonNull TextView textColorPickMessage, @NonNull TextView textColorPickTitle,
      @NonNull TextView textDifferentVersionsColors) {
    this.rootView = rootView;
    this.buttonProfileSetupNext = buttonProfileSetupNext;
    this.colorPickerProfileSetup = colorPickerProfileSetup;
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
  public static ProfileSetupColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSetupColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root. The parent, when given, only
    // supplies layout parameters unless the caller asks for attachment.
    View root = inflater.inflate(R.layout.profile_setup_color_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSetupColorPickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search is what lets the code after the block report the right view.
      // For example, if color_picker_profile_setup is absent, id was last set to it, the break
      // fires, and the message names that id.
      id = R.id.button_profile_setup_next;
      Button buttonProfileSetupNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileSetupNext == null) {
        break missingId;
      }

      id = R.id.color_picker_profile_setup;
      ColorPicker colorPickerProfileSetup = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerProfileSetup == null) {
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

      return new ProfileSetupColorPickBinding((ConstraintLayout) rootView, buttonProfileSetupNext,
          colorPickerProfileSetup, textColorPickMessage, textColorPickTitle,
          textDifferentVersionsColors);
    }
    // Reached only through a break, so id always holds the last id tried and never an unset value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
