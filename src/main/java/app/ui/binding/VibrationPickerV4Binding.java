/*
 * Looks up the seven children of the vibration_picker_v4 layout by ID and stores them next to the
 * ConstraintLayout root. inflate creates the tree and calls bind. bind checks the bond module,
 * next button, message, title, instructions, picker and wave image in that order, and throws a
 * NullPointerException naming the first one missing. The bond module is found under the ID
 * bondModule and typed as BondModuleV4, and the picker is a VibrationPickerView. In place of a
 * fine-tune button, this layout requires an instructions text.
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
import com.quabenor.solvera.components.BondModuleV4;
import com.quabenor.solvera.components.VibrationPickerView;

/**
 * A view binding class for the vibration picker layout with the V4 bond module.
 * This provides view referencing methods and inflation methods for the vibration picker layout.
 */
public final class VibrationPickerV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV4 bondModule;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView textVibrationPickMessage;

  @NonNull
  public final TextView textVibrationPickTitle;

  @NonNull
  public final TextView textVibrationPickerInstructions;

  @NonNull
  public final VibrationPickerView vibrationPicker;

  @NonNull
  public final ImageView waveImage;

  private VibrationPickerV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV4 bondModule, @NonNull Button buttonNext,
      @NonNull TextView textVibrationPickMessage, @NonNull TextView textVibrationPickTitle,
      @NonNull TextView textVibrationPickerInstructions,
      @NonNull VibrationPickerView vibrationPicker, @NonNull ImageView waveImage) {
    this.rootView = rootView;
    this.bondModule = bondModule;
    this.buttonNext = buttonNext;
    this.textVibrationPickMessage = textVibrationPickMessage;
    this.textVibrationPickTitle = textVibrationPickTitle;
    this.textVibrationPickerInstructions = textVibrationPickerInstructions;
    this.vibrationPicker = vibrationPicker;
    this.waveImage = waveImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VibrationPickerV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VibrationPickerV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater; with true and a
    // null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.vibration_picker_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VibrationPickerV4Binding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's ID, so breaking out of this block leaves id on
    // the first view not found.
    missingId: {
      id = R.id.bondModule;
      // The cast requires the view found under bondModule to be a BondModuleV4; a view of another
      // class throws ClassCastException rather than the missing-view error.
      BondModuleV4 bondModule = (BondModuleV4) ViewBindings.findChildViewById(rootView, id);
      if (bondModule == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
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

      id = R.id.text_vibration_picker_instructions;
      TextView textVibrationPickerInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVibrationPickerInstructions == null) {
        break missingId;
      }

      id = R.id.vibration_picker;
      VibrationPickerView vibrationPicker = (VibrationPickerView) ViewBindings.findChildViewById(rootView, id);
      if (vibrationPicker == null) {
        break missingId;
      }

      id = R.id.wave_image;
      ImageView waveImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waveImage == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new VibrationPickerV4Binding((ConstraintLayout) rootView, bondModule, buttonNext,
          textVibrationPickMessage, textVibrationPickTitle, textVibrationPickerInstructions,
          vibrationPicker, waveImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name of id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
