/*
 * Binds the heartbeat_item_2 layout, whose root is a card view, to typed fields for its two
 * images, its guideline and its two text views. inflate builds the tree and defers to bind. bind
 * resolves five children by id, stops at the first one that is absent, and otherwise builds the
 * binding through the private constructor. The root card is stored twice: as rootView for getRoot,
 * and as cardView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quabenor.solvera.R;

public final class HeartbeatItemBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * Same object as rootView. bind takes it from a cast of the root rather than from a lookup, so
   * it can never cause a missing-view failure.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView heartbeatName;

  @NonNull
  public final TextView heartbeatSender;

  @NonNull
  public final AppCompatImageView waitingImageView;

  private HeartbeatItemBinding2(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrow, @NonNull MaterialCardView cardView,
      @NonNull Guideline guidelineVertical, @NonNull TextView heartbeatName,
      @NonNull TextView heartbeatSender, @NonNull AppCompatImageView waitingImageView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardView = cardView;
    this.guidelineVertical = guidelineVertical;
    this.heartbeatName = heartbeatName;
    this.heartbeatSender = heartbeatSender;
    this.waitingImageView = waitingImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is requested. parent then only shapes
    // the layout params, and the addView below attaches the view, which needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.heartbeat_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, and a break leaves that id in place. The message
    // therefore names the first child not found: for example, heartbeat_sender when arrow, the
    // guideline and heartbeat_name were all found.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // This is a cast, not a search. A root that is not a MaterialCardView throws
      // ClassCastException here instead of the missing-view exception.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.heartbeat_name;
      TextView heartbeatName = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatName == null) {
        break missingId;
      }

      id = R.id.heartbeat_sender;
      TextView heartbeatSender = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatSender == null) {
        break missingId;
      }

      id = R.id.waiting_imageView;
      AppCompatImageView waitingImageView = ViewBindings.findChildViewById(rootView, id);
      if (waitingImageView == null) {
        break missingId;
      }

      return new HeartbeatItemBinding2((MaterialCardView) rootView, arrow, cardView,
          guidelineVertical, heartbeatName, heartbeatSender, waitingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
