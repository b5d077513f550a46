/*
 * Inflates or wraps the vibration_picker layout, whose root must be a ConstraintLayout, and
 * exposes a nested label layout, five label texts and a SeekBar as final fields. inflate creates
 * the layout detached, adds it to the parent only when asked, and passes it to bind. bind finds
 * each of the seven ids below the root in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. Nothing is built unless all seven views resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class VibrationPickerBinding2 implements ViewBinding {
  /**
   * The layout's root, distinct from vibrationPickerLabelLayout, which is a child found by id.
   */
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found under the root, not the root itself, so its id must exist in
   * the layout.
   */
  public final ConstraintLayout vibrationPickerLabelLayout;

  /**
   * One of five label views with numbered ids; each is required, so removing any of them from the
   * layout makes bind throw.
   */
  public final TextView vibrationPickerLabelText1;

  public final TextView vibrationPickerLabelText2;

  public final TextView vibrationPickerLabelText3;

  public final TextView vibrationPickerLabelText4;

  public final TextView vibrationPickerLabelText5;

  public final SeekBar vibrationPickerV3;

  private VibrationPickerBinding2(ConstraintLayout rootView,
      ConstraintLayout vibrationPickerLabelLayout, TextView vibrationPickerLabelText1,
      TextView vibrationPickerLabelText2, TextView vibrationPickerLabelText3,
      TextView vibrationPickerLabelText4, TextView vibrationPickerLabelText5,
      SeekBar vibrationPickerV3) {
    this.rootView = rootView;
    this.vibrationPickerLabelLayout = vibrationPickerLabelLayout;
    this.vibrationPickerLabelText1 = vibrationPickerLabelText1;
    this.vibrationPickerLabelText2 = vibrationPickerLabelText2;
    this.vibrationPickerLabelText3 = vibrationPickerLabelText3;
    this.vibrationPickerLabelText4 = vibrationPickerLabelText4;
    this.vibrationPickerLabelText5 = vibrationPickerLabelText5;
    this.vibrationPickerV3 = vibrationPickerV3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VibrationPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VibrationPickerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent only sets the root's layout parameters; the flag check
    // below does the adding and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.vibration_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VibrationPickerBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id tracks the lookup in progress, so a break reports the earliest gap; if
    // vibrationPickerLabelText3 is missing, the message names it, even when vibrationPickerV3 is
    // missing too.
    missingId: {
      id = R.id.vibrationPickerLabelLayout;
      ConstraintLayout vibrationPickerLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (vibrationPickerLabelLayout == null) {
        break missingId;
      }

      id = R.id.vibrationPickerLabelText1;
      TextView vibrationPickerLabelText1 = ViewBindings.findChildViewById(rootView, id);
      if (vibrationPickerLabelText1 == null) {
        break missingId;
      }

      id = R.id.vibrationPickerLabelText2;
      TextView vibrationPickerLabelText2 = ViewBindings.findChildViewById(rootView, id);
      if (vibrationPickerLabelText2 == null) {
        break missingId;
      }

      id = R.id.vibrationPickerLabelText3;
      TextView vibrationPickerLabelText3 = ViewBindings.findChildViewById(rootView, id);
      if (vibrationPickerLabelText3 == null) {
        break missingId;
      }

      id = R.id.vibrationPickerLabelText4;
      TextView vibrationPickerLabelText4 = ViewBindings.findChildViewById(rootView, id);
      if (vibrationPickerLabelText4 == null) {
        break missingId;
      }

      id = R.id.vibrationPickerLabelText5;
      TextView vibrationPickerLabelText5 = ViewBindings.findChildViewById(rootView, id);
      if (vibrationPickerLabelText5 == null) {
        break missingId;
      }

      id = R.id.vibrationPickerV3;
      SeekBar vibrationPickerV3 = ViewBindings.findChildViewById(rootView, id);
      if (vibrationPickerV3 == null) {
        break missingId;
      }

      // Reached only with all seven views found; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new VibrationPickerBinding2((ConstraintLayout) rootView, vibrationPickerLabelLayout,
          vibrationPickerLabelText1, vibrationPickerLabelText2, vibrationPickerLabelText3,
          vibrationPickerLabelText4, vibrationPickerLabelText5, vibrationPickerV3);
    }
    // Turns the failed id into its resource name for the message; an id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
