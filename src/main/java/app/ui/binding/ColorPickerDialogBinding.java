/*
 * Binds the color_picker_dialog layout by finding its title, message text and ColorPicker child
 * and holding them in final fields. inflate creates the views and delegates to bind. bind checks
 * each child in turn and either builds the binding or throws naming the first absent id.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ColorPicker;

import androidx.viewbinding.ViewBindings;

public final class ColorPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ColorPicker userProfileColorPicker;

  private ColorPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textMessage, @NonNull TextView titleText,
      @NonNull ColorPicker userProfileColorPicker) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.titleText = titleText;
    this.userProfileColorPicker = userProfileColorPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that adding to parent happens only through the addView
    // below when the caller asks for it; true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.color_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A break from this block skips the return, leaving id set to the lookup that came back null.
    missingId: {
      // Looked up first, so if this and later ids are all missing, text_message is the one named
      // in the error.
      id = R.id.text_message;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_profile_color_picker;
      ColorPicker userProfileColorPicker = (ColorPicker) ViewBindings.findChildViewById(rootView, id);
      if (userProfileColorPicker == null) {
        break missingId;
      }

      // Only reachable with all three children non-null, which keeps the @NonNull fields true for
      // every instance.
      return new ColorPickerDialogBinding((ConstraintLayout) rootView, textMessage, titleText,
          userProfileColorPicker);
    }
    // The resource name, not the raw integer, goes into the message so a failing layout is easy to
    // match against its XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
