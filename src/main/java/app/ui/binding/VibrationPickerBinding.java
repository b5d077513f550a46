/*
 * Wraps the vibration_picker layout, giving typed access to a BondModuleV4, a VibrationPickerView,
 * a wave image and two text views. inflate builds the tree and passes the root to bind. bind
 * checks the five children in declaration order and builds the binding only when all exist;
 * otherwise it throws with the first missing id. Every instance therefore holds non-null children
 * and a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV4;
import com.quabenor.solvera.components.VibrationPickerView;

public final class VibrationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV4 bondModule;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VibrationPickerView vibrationPicker;

  @NonNull
  public final AppCompatImageView waveImage;

  private VibrationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV4 bondModule, @NonNull TextView textMessage,
      @NonNull TextView titleText, @NonNull VibrationPickerView vibrationPicker,
      @NonNull AppCompatImageView waveImage) {
    this.rootView = rootView;
    this.bondModule = bondModule;
    this.textMessage = textMessage;
    this.titleText = titleText;
    this.vibrationPicker = vibrationPicker;
    this.waveImage = waveImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VibrationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VibrationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, when given, provides layout params, and addView
    // below does the attach.
    View root = inflater.inflate(R.layout.vibration_picker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VibrationPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bondModule;
      BondModuleV4 bondModule = ViewBindings.findChildViewById(rootView, id);
      if (bondModule == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Example: if bondModule, textMessage and titleText are found but vibrationPicker is not,
      // the break leaves id at R.id.vibrationPicker, and waveImage is never looked up.
      id = R.id.vibrationPicker;
      VibrationPickerView vibrationPicker = ViewBindings.findChildViewById(rootView, id);
      if (vibrationPicker == null) {
        break missingId;
      }

      id = R.id.waveImage;
      AppCompatImageView waveImage = ViewBindings.findChildViewById(rootView, id);
      if (waveImage == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException.
      return new VibrationPickerBinding((ConstraintLayout) rootView, bondModule, textMessage,
          titleText, vibrationPicker, waveImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
