/*
 * Binds the request_item_incoming layout, whose root is a MaterialCardView. The root holds an
 * arrow image, a waiting image, two TextViews and a vertical Guideline. bind looks up five
 * children by id and reuses the root as cardView. It returns an instance only if every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id that could not be
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.quabenor.solvera.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root type is MaterialCardView, so getRoot() returns that type, and cardView holds the same
 * reference.
 */
public final class RequestItemIncomingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView fromUser;

  /**
   * The Guideline is looked up like any other child. Its absence makes bind fail just as a missing
   * text would.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView requestSenderText;

  @NonNull
  public final AppCompatImageView waitingImageView;

  private RequestItemIncomingBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrow, @NonNull MaterialCardView cardView,
      @NonNull TextView fromUser, @NonNull Guideline guidelineVertical,
      @NonNull TextView requestSenderText, @NonNull AppCompatImageView waitingImageView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardView = cardView;
    this.fromUser = fromUser;
    this.guidelineVertical = guidelineVertical;
    this.requestSenderText = requestSenderText;
    this.waitingImageView = waitingImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestItemIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestItemIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attachment happens afterwards when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.request_item_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestItemIncomingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // This step makes no lookup and cannot break out. It casts the root, which throws
      // ClassCastException if the layout's root element is not a MaterialCardView.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.from_user;
      TextView fromUser = ViewBindings.findChildViewById(rootView, id);
      if (fromUser == null) {
        break missingId;
      }

      // The lookups run in field order: arrow, from_user, guidelineVertical, request_sender_text,
      // then waiting_image_view. The first absent one is the only one reported.
      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.request_sender_text;
      TextView requestSenderText = ViewBindings.findChildViewById(rootView, id);
      if (requestSenderText == null) {
        break missingId;
      }

      id = R.id.waiting_image_view;
      AppCompatImageView waitingImageView = ViewBindings.findChildViewById(rootView, id);
      if (waitingImageView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView. Both fields therefore
      // point to one card.
      return new RequestItemIncomingBinding((MaterialCardView) rootView, arrow, cardView, fromUser,
          guidelineVertical, requestSenderText, waitingImageView);
    }
    // If only the waiting image is missing, the message ends in :id/waiting_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
