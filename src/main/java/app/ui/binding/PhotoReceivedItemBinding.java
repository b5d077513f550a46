/*
 * Wraps an inflated photo_received_item view in an object that exposes its ConstraintLayout root
 * and two typed children, a TextView and an ImageView. Both inflate overloads end in bind, and
 * callers holding an already inflated view can call bind directly. bind resolves each child once
 * and throws if one is absent, so once a binding exists every public field is non-null and reading
 * it costs no tree search.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class PhotoReceivedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView photoDateTime;

  @NonNull
  public final ImageView receivedChatSecretButton;

  private PhotoReceivedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView photoDateTime, @NonNull ImageView receivedChatSecretButton) {
    this.rootView = rootView;
    this.photoDateTime = photoDateTime;
    this.receivedChatSecretButton = receivedChatSecretButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoReceivedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoReceivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, and the hard-coded false keeps
    // the view detached. The addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.photo_received_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoReceivedItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing child.
    int id;
    missingId: {
      id = R.id.photo_date_time;
      TextView photoDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoDateTime == null) {
        break missingId;
      }

      id = R.id.received_chat_secret_button;
      ImageView receivedChatSecretButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (receivedChatSecretButton == null) {
        break missingId;
      }

      return new PhotoReceivedItemBinding((ConstraintLayout) rootView, photoDateTime,
          receivedChatSecretButton);
    }
    // id still holds the last id tried, so the message names the first child that was not found,
    // given as a package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
