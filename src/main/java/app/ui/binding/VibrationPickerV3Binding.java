/*
 * Looks up the seven child views of the vibration_picker_v3 layout by ID and keeps them in public
 * final fields beside the ConstraintLayout root. The inflate overloads create the view tree and
 * call bind. bind checks the children in the order bond module, next button, fine-tune button,
 * message, title, picker and wave image, and throws a NullPointerException naming the first one
 * absent.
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
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV3;
import com.quabenor.solvera.components.VibrationPickerV3View;

/**
 * A view binding class for the V3 vibration picker layout.
 * This provides view referencing methods and inflation methods for the vibration picker layout.
 */
public final class VibrationPickerV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV3 bondModuleV3;

  @NonNull
  public final Button buttonNext;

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

  private VibrationPickerV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV3 bondModuleV3, @NonNull Button buttonNext,
      @NonNull Button fineTuneVibrationButton, @NonNull TextView textVibrationPickMessage,
      @NonNull TextView textVibrationPickTitle, @NonNull VibrationPickerV3View vibrationPicker,
      @NonNull ImageView waveImage) {
    this.rootView = rootView;
    this.bondModuleV3 = bondModuleV3;
    this.buttonNext = buttonNext;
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
  public static VibrationPickerV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VibrationPickerV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the root is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.vibration_picker_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VibrationPickerV3Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so after any break it holds the missing view's ID for the
    // error message after this block.
    missingId: {
      id = R.id.bondModuleV3;
      // findChildViewById returns the matching View or null; the cast to BondModuleV3 throws
      // ClassCastException if a view of another type carries this ID.
      BondModuleV3 bondModuleV3 = (BondModuleV3) ViewBindings.findChildViewById(rootView, id);
      if (bondModuleV3 == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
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
      // The picker here is typed as VibrationPickerV3View, so a view of any other class under
      // vibration_picker fails this cast with ClassCastException rather than the missing-view
      // error.
      VibrationPickerV3View vibrationPicker = (VibrationPickerV3View) ViewBindings.findChildViewById(rootView, id);
      if (vibrationPicker == null) {
        break missingId;
      }

      id = R.id.wave_image;
      ImageView waveImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waveImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast to ConstraintLayout,
      // so a different root type throws ClassCastException even after every child was found.
      return new VibrationPickerV3Binding((ConstraintLayout) rootView, bondModuleV3, buttonNext,
          fineTuneVibrationButton, textVibrationPickMessage, textVibrationPickTitle,
          vibrationPicker, waveImage);
    }
    // Runs only after a break; getResourceName maps the numeric id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
