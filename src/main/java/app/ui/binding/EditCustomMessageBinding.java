/*
 * Binds the edit_custom_message layout: an image view, a message text, a background view, and the
 * root again under the name meaningView. Both inflate overloads create the tree and pass its root
 * to bind. bind looks up each required child in order and throws with the name of the first
 * missing ID. When all are present it returns a binding whose fields never change.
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

public final class EditCustomMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editCustomMessage;

  /**
   * Same object as the root; bind casts rootView rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout meaningView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View messageViewBackground;

  private EditCustomMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editCustomMessage, @NonNull ConstraintLayout meaningView,
      @NonNull TextView messageText, @NonNull View messageViewBackground) {
    this.rootView = rootView;
    this.editCustomMessage = editCustomMessage;
    this.meaningView = meaningView;
    this.messageText = messageText;
    this.messageViewBackground = messageViewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with attachToParent false, so the root stays detached and gets
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_custom_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since attachToParent true calls addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCustomMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.edit_custom_message;
      AppCompatImageView editCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (editCustomMessage == null) {
        break missingId;
      }

      // Needs no ID check and does not touch id, so a failure after this still reports the view
      // that was actually missing.
      ConstraintLayout meaningView = (ConstraintLayout) rootView;

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_view_background;
      View messageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageViewBackground == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new EditCustomMessageBinding((ConstraintLayout) rootView, editCustomMessage,
          meaningView, messageText, messageViewBackground);
    }
    // For a missing messageText, the message ends with id/messageText, in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
