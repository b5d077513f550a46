/*
 * Binds the vibration pick layout's six children (a custom module view, a picker view, a button,
 * two text views and an image) to typed final fields under a ConstraintLayout root. The inflate
 * overloads inflate the layout and pass the root to bind, which can also be given a root inflated
 * elsewhere. bind finds the children one at a time in a fixed order and throws
 * NullPointerException naming the first that is missing, so every field of a built binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV3;
import com.quabenor.solvera.components.VibrationPickerV3View;

import androidx.viewbinding.ViewBindings;

public final class VibrationPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV3 bondModuleV3;

  @NonNull
  public final Button fineTuneVibrationButton;

  @NonNull
  public final TextView textVibrationPickMessage;

  @NonNull
  public final TextView textVibrationPickTitle;

  @NonNull
  public final VibrationPickerV3View vibrationPicker;

  @NonNull
  public final ImageView waveImage;

  private VibrationPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV3 bondModuleV3, @NonNull Button fineTuneVibrationButton,
      @NonNull TextView textVibrationPickMessage, @NonNull TextView textVibrationPickTitle,
      @NonNull VibrationPickerV3View vibrationPicker, @NonNull ImageView waveImage) {
    this.rootView = rootView;
    this.bondModuleV3 = bondModuleV3;
    this.fineTuneVibrationButton = fineTuneVibrationButton;
    this.textVibrationPickMessage = textVibrationPickMessage;
    this.textVibrationPickTitle = textVibrationPickTitle;
    this.vibrationPicker = vibrationPicker;
    this.waveImage = waveImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VibrationPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VibrationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching follows through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vibration_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VibrationPickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is bondModuleV3, fine-tune button, message, title, picker, wave image. The first
    // null breaks here and skips the remaining lookups.
    missingId: {
      id = R.id.bondModuleV3;
      BondModuleV3 bondModuleV3 = (BondModuleV3) ViewBindings.findChildViewById(rootView, id);
      if (bondModuleV3 == null) {
        break missingId;
      }

      id = R.id.fine_tune_vibration_button;
      Button fineTuneVibrationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fineTuneVibrationButton == null) {
        break missingId;
      }

      id = R.id.text_vibration_pick_message;
      TextView textVibrationPickMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVibrationPickMessage == null) {
        break missingId;
      }

      id = R.id.text_vibration_pick_title;
      TextView textVibrationPickTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVibrationPickTitle == null) {
        break missingId;
      }

      id = R.id.vibration_picker;
      // A view found with this id but not of the picker type makes the cast throw
      // ClassCastException instead of the missing-view error.
      VibrationPickerV3View vibrationPicker =
          (VibrationPickerV3View) ViewBindings.findChildViewById(rootView, id);
      if (vibrationPicker == null) {
        break missingId;
      }

      id = R.id.wave_image;
      ImageView waveImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waveImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a ConstraintLayout, even with
      // all six children present.
      return new VibrationPickBinding((ConstraintLayout) rootView, bondModuleV3,
          fineTuneVibrationButton, textVibrationPickMessage, textVibrationPickTitle,
          vibrationPicker, waveImage);
    }
    // With the first five found and wave_image absent, id still holds wave_image, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
