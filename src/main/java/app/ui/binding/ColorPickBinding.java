/*
 * Binds the color_pick layout to typed fields: a module view, a color picker, a next button and
 * two text views. inflate creates the tree and then defers to bind. bind searches the root's
 * descendants for each id and stops at the first one missing. The order of those searches fixes
 * which id an error reports. Every field is final and set once, so the holder shows the tree as it
 * was at bind time.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ColorPickerView;
import com.quabenor.solvera.components.BondModuleV3;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ColorPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV3 bondModuleV3;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView titleText;

  private ColorPickBinding(@NonNull ConstraintLayout rootView, @NonNull BondModuleV3 bondModuleV3,
      @NonNull ColorPickerView colorPicker, @NonNull Button nextButton,
      @NonNull TextView textMessage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bondModuleV3 = bondModuleV3;
    this.colorPicker = colorPicker;
    this.nextButton = nextButton;
    this.textMessage = textMessage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only reads layout params from the
    // parent. The manual addView below does the attaching, and it needs a non-null parent whenever
    // the flag is true.
    View root = inflater.inflate(R.layout.color_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in the order bondModuleV3, color_picker, next_button, textMessage, titleText. A
    // break on any of them skips construction. If next_button and titleText are both absent, only
    // next_button is reported.
    missingId: {
      id = R.id.bondModuleV3;
      BondModuleV3 bondModuleV3 = (BondModuleV3) ViewBindings.findChildViewById(rootView, id);
      if (bondModuleV3 == null) {
        break missingId;
      }

      id = R.id.color_picker;
      ColorPickerView colorPicker = (ColorPickerView) ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were found.
      return new ColorPickBinding((ConstraintLayout) rootView, bondModuleV3, colorPicker,
          nextButton, textMessage, titleText);
    }
    // The id left in place by the failed step is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
