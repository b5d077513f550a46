/*
 * Wraps the chat_photo_outgoing layout. It exposes the same three fields as the incoming photo
 * row: a ChatPhotoView, a status ImageView and a date/time TextView, all held under a
 * ConstraintLayout root. The inflate overloads delegate to bind. bind either returns a fully
 * populated instance or throws for the first child id it cannot find.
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
 * Every instance comes from bind, which checks each child against null before calling the private
 * constructor.
 */
public final class ChatPhotoOutgoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatPhotoView chatMessagePhoto;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView photoDateTime;

  private ChatPhotoOutgoingBinding(@NonNull ConstraintLayout rootView,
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
  public static ChatPhotoOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPhotoOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root correct layout params.
    // Attaching is left to the following addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_photo_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPhotoOutgoingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The order of the checks decides which id is reported: photo first, then status icon, then
    // date/time.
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

      // If the layout's root element is not a ConstraintLayout, this cast throws
      // ClassCastException even though all three children were found.
      return new ChatPhotoOutgoingBinding((ConstraintLayout) rootView, chatMessagePhoto,
          imageStatus, photoDateTime);
    }
    // The id left in the variable is the one whose lookup returned null. Its resource name, such
    // as :id/photo_date_time, is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
