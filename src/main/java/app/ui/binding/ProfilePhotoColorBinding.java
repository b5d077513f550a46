/*
 * Binds the profile photo color layout, which pairs a color picker with a profile photo view plus
 * a title and a message. inflate builds the tree and passes its root to bind. bind looks up the
 * four required ids in order and returns an immutable holder only when every one is found,
 * otherwise throwing with the missing id's name.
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
import com.quabenor.solvera.components.ProfilePhotoView;

public final class ProfilePhotoColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ProfilePhotoView photoViewColorV3;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView titleText;

  private ProfilePhotoColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull ProfilePhotoView photoViewColorV3,
      @NonNull TextView textMessage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.photoViewColorV3 = photoViewColorV3;
    this.textMessage = textMessage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePhotoColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attaching off, so the parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePhotoColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view. That is the view bind needs and
    // the one added to the parent below.
    View root = inflater.inflate(R.layout.profile_photo_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePhotoColorBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the failed
    // lookup. Checking stops at the first missing view.
    missingId: {
      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // Required, like the other three; a layout lacking photo_view_color_v3 cannot be bound even
      // if the color picker is present.
      id = R.id.photo_view_color_v3;
      ProfilePhotoView photoViewColorV3 = ViewBindings.findChildViewById(rootView, id);
      if (photoViewColorV3 == null) {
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

      // Throws ClassCastException when the root given to bind is not a ConstraintLayout.
      return new ProfilePhotoColorBinding((ConstraintLayout) rootView, colorPickerView,
          photoViewColorV3, textMessage, titleText);
    }
    // For example, a layout without text_message produces a message ending in id/text_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
