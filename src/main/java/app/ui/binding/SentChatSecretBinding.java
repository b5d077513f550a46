/*
 * Wraps the sent_chat_secret layout, exposing a status image, a date-time text, a
 * LottieAnimationView and an ImageView named as a button. Views come either from inflate, which
 * always routes through bind, or from bind applied to an existing root. In both cases each of the
 * four children must exist under that root or bind throws. An instance only stores the references
 * and does no further work.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;

public final class SentChatSecretBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView photoDateTime;

  @NonNull
  public final LottieAnimationView sentChatSecretAnimation;

  @NonNull
  public final ImageView sentChatSecretButton;

  private SentChatSecretBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageStatus,
      @NonNull TextView photoDateTime,
      @NonNull LottieAnimationView sentChatSecretAnimation,
      @NonNull ImageView sentChatSecretButton) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.photoDateTime = photoDateTime;
    this.sentChatSecretAnimation = sentChatSecretAnimation;
    this.sentChatSecretButton = sentChatSecretButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentChatSecretBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing can be attached and the root's own layout_ attributes from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentChatSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sent_chat_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentChatSecretBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so the error path can report exactly which of the four
    // children was absent. Children are checked in field order, and the first missing one stops
    // the search.
    missingId: {
      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.photo_date_time;
      TextView photoDateTime = ViewBindings.findChildViewById(rootView, id);
      if (photoDateTime == null) {
        break missingId;
      }

      id = R.id.sent_chat_secret_animation;
      // If the view under this ID is found but is not a LottieAnimationView, this assignment
      // throws ClassCastException instead of taking the missing-view path.
      LottieAnimationView sentChatSecretAnimation = ViewBindings.findChildViewById(rootView, id);
      if (sentChatSecretAnimation == null) {
        break missingId;
      }

      id = R.id.sent_chat_secret_button;
      ImageView sentChatSecretButton = ViewBindings.findChildViewById(rootView, id);
      if (sentChatSecretButton == null) {
        break missingId;
      }

      // The root is assumed to be a ConstraintLayout, and this cast throws ClassCastException if
      // it is not.
      return new SentChatSecretBinding((ConstraintLayout) rootView, imageStatus, photoDateTime,
          sentChatSecretAnimation, sentChatSecretButton);
    }
    // Example: if photo_date_time is absent, id still holds that ID from the second lookup, and
    // the message shows its full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
