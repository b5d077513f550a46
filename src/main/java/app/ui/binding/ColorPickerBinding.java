/*
 * Binds the color picker layout. inflate creates the view tree and hands its root to bind. bind
 * looks up four required child views by id and wraps them, together with the root, in an immutable
 * holder. A missing child stops binding with an exception naming the id rather than leaving a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ColorPickerView;
import com.quabenor.solvera.components.BondModuleV4;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV4 colorPickerModuleView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView titleText;

  private ColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BondModuleV4 colorPickerModuleView, @NonNull ColorPickerView colorPickerView,
      @NonNull TextView textMessage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.colorPickerModuleView = colorPickerModuleView;
    this.colorPickerView = colorPickerView;
    this.textMessage = textMessage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is created without container layout
    // params and the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself. Attaching, when
    // requested, is a separate addView on the parent.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it pointing at the view that failed.
    // Checks run in field order and stop at the first missing view.
    missingId: {
      id = R.id.color_picker_moduleView;
      BondModuleV4 colorPickerModuleView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerModuleView == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new ColorPickerBinding((ConstraintLayout) rootView, colorPickerModuleView,
          colorPickerView, textMessage, titleText);
    }
    // With color_picker_view absent, the message ends in id/color_picker_view. The module view was
    // already found, so it is not mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
