/*
 * Wraps the chat_photo_incoming layout: its root ConstraintLayout plus the photo, status icon and
 * date/time views become final fields. Both inflate overloads end in bind. bind resolves each
 * child by id in a fixed order and builds an instance only when all three are found. Otherwise it
 * throws, naming the first id that failed.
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
import com.quabenor.solvera.components.ChatPhotoView;

/**
 * The constructor is private and bind passes it only non-null lookups, so every field of an
 * instance is set.
 */
public final class ChatPhotoIncomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatPhotoView chatMessagePhoto;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView photoDateTime;

  private ChatPhotoIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatPhotoView chatMessagePhoto, @NonNull ImageView imageStatus,
      @NonNull TextView photoDateTime) {
    this.rootView = rootView;
    this.chatMessagePhoto = chatMessagePhoto;
    this.imageStatus = imageStatus;
    this.photoDateTime = photoDateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPhotoIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPhotoIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but the root is
    // never attached here. A caller asking for attachToParent must supply a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.chat_photo_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPhotoIncomingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The lookups search the root's descendants, so the root itself never matches one of these
    // ids.
    missingId: {
      id = R.id.chat_message_photo;
      ChatPhotoView chatMessagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagePhoto == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.photo_date_time;
      TextView photoDateTime = ViewBindings.findChildViewById(rootView, id);
      if (photoDateTime == null) {
        break missingId;
      }

      return new ChatPhotoIncomingBinding((ConstraintLayout) rootView, chatMessagePhoto,
          imageStatus, photoDateTime);
    }
    // getResourceName turns the int id into its package:type/entry form. If the status icon is
    // absent, the message ends in something like :id/imageStatus. Only the first absent view is
    // reported, even when later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
