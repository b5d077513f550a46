/*
 * Binds the request_item_outgoing layout, whose root is a MaterialCardView. It exposes an arrow
 * image, a waiting image, a vertical Guideline and two TextViews, with the root itself reused as
 * cardView. bind resolves five children by id in a fixed order. It returns an instance only when
 * all are present. A failed lookup throws a NullPointerException carrying the resource name of the
 * first missing id.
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
 * cardView and rootView hold one reference, so getRoot() and cardView return the same card.
 */
public final class RequestItemOutgoingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline guidelineVertical;

  /**
   * The TextView is reached only through the libraryWearing id.
   */
  @NonNull
  public final TextView libraryWearing;

  @NonNull
  public final TextView toUser;

  @NonNull
  public final AppCompatImageView waitingImageView;

  private RequestItemOutgoingBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrow, @NonNull MaterialCardView cardView,
      @NonNull Guideline guidelineVertical, @NonNull TextView libraryWearing, @NonNull TextView toUser,
      @NonNull AppCompatImageView waitingImageView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardView = cardView;
    this.guidelineVertical = guidelineVertical;
    this.libraryWearing = libraryWearing;
    this.toUser = toUser;
    this.waitingImageView = waitingImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestItemOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestItemOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so the root gets parent's layout params but is added only by
    // the following addView. That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.request_item_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestItemOutgoingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // This step has no lookup and no null check. The cast throws ClassCastException if the root
      // is not a MaterialCardView, after the arrow was already found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.libraryWearing;
      TextView libraryWearing = ViewBindings.findChildViewById(rootView, id);
      if (libraryWearing == null) {
        break missingId;
      }

      // Any check failing here leaves this id set, so a missing recipient text is reported as
      // :id/to_user even if waiting_image_view is also absent.
      id = R.id.to_user;
      TextView toUser = ViewBindings.findChildViewById(rootView, id);
      if (toUser == null) {
        break missingId;
      }

      id = R.id.waiting_image_view;
      AppCompatImageView waitingImageView = ViewBindings.findChildViewById(rootView, id);
      if (waitingImageView == null) {
        break missingId;
      }

      return new RequestItemOutgoingBinding((MaterialCardView) rootView, arrow, cardView,
          guidelineVertical, libraryWearing, toUser, waitingImageView);
    }
    // getResourceName expands the remaining int id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
