/*
 * Binds the vibration_settings layout, exposing an image, a radio group with five radio buttons, a
 * set button and a drag view. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves the nine children one by one in declaration order and constructs the binding only
 * when none is null, so callers can use every field without null checks. The root is reached only
 * through getRoot().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VibrationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bondModule;

  /**
   * Exposed beside the individual buttons, so callers can act on the group as a whole or on one
   * button directly.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioVibrationBottomMedium;

  @NonNull
  public final RadioButton radioVibrationBottomStrong;

  @NonNull
  public final RadioButton radioVibrationNeutral;

  @NonNull
  public final RadioButton radioVibrationTopMedium;

  @NonNull
  public final RadioButton radioVibrationTopStrong;

  @NonNull
  public final Button setButton;

  @NonNull
  public final View viewDragger;

  /**
   * Private, so every instance comes from bind, where each of the nine views has been checked
   * before construction.
   */
  private VibrationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bondModule, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioVibrationBottomMedium,
      @NonNull RadioButton radioVibrationBottomStrong,
      @NonNull RadioButton radioVibrationNeutral, @NonNull RadioButton radioVibrationTopMedium,
      @NonNull RadioButton radioVibrationTopStrong, @NonNull Button setButton,
      @NonNull View viewDragger) {
    this.rootView = rootView;
    this.bondModule = bondModule;
    this.radioGroup = radioGroup;
    this.radioVibrationBottomMedium = radioVibrationBottomMedium;
    this.radioVibrationBottomStrong = radioVibrationBottomStrong;
    this.radioVibrationNeutral = radioVibrationNeutral;
    this.radioVibrationTopMedium = radioVibrationTopMedium;
    this.radioVibrationTopStrong = radioVibrationTopStrong;
    this.setButton = setButton;
    this.viewDragger = viewDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VibrationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against a container and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VibrationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the root. addView then attaches it when asked,
    // which needs a non-null parent.
    View view = inflater.inflate(R.layout.vibration_settings, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VibrationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so when a search returns null the break leaves the failing id
    // in place for the message. Lookups after the first missing view are skipped.
    missingId: {
      id = R.id.bond_module;
      ImageView bondModule = ViewBindings.findChildViewById(rootView, id);
      if (bondModule == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_vibration_bottom_medium;
      // Each radio button is resolved from rootView, not from radioGroup, so bind does not check
      // that the buttons sit inside the group.
      RadioButton radioVibrationBottomMedium = ViewBindings.findChildViewById(rootView, id);
      if (radioVibrationBottomMedium == null) {
        break missingId;
      }

      id = R.id.radio_vibration_bottom_strong;
      RadioButton radioVibrationBottomStrong = ViewBindings.findChildViewById(rootView, id);
      if (radioVibrationBottomStrong == null) {
        break missingId;
      }

      id = R.id.radio_vibration_neutral;
      RadioButton radioVibrationNeutral = ViewBindings.findChildViewById(rootView, id);
      if (radioVibrationNeutral == null) {
        break missingId;
      }

      id = R.id.radio_vibration_top_medium;
      RadioButton radioVibrationTopMedium = ViewBindings.findChildViewById(rootView, id);
      if (radioVibrationTopMedium == null) {
        break missingId;
      }

      id = R.id.radio_vibration_top_strong;
      RadioButton radioVibrationTopStrong = ViewBindings.findChildViewById(rootView, id);
      if (radioVibrationTopStrong == null) {
        break missingId;
      }

      id = R.id.set_button;
      Button setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.viewDragger;
      // Typed as plain View, so any view class with this id is accepted.
      View viewDragger = ViewBindings.findChildViewById(rootView, id);
      if (viewDragger == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new VibrationSettingsBinding((ConstraintLayout) rootView, bondModule, radioGroup,
          radioVibrationBottomMedium, radioVibrationBottomStrong, radioVibrationNeutral,
          radioVibrationTopMedium, radioVibrationTopStrong, setButton, viewDragger);
    }
    // Builds the message from the id's resource name, e.g. package:id/set_button when the set
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
