/*
 * Gives typed access to the views of a heartbeat-choice card: three vertical guidelines, a
 * HeartPulseAnimationView and a name label, all under a MaterialCardView root. inflate builds the
 * tree from LayoutResources.layout_choose_heartbeat_item and passes it to bind. bind can also be
 * called on a tree that was inflated elsewhere. Lookups run in a fixed order, and the first
 * missing id ends binding with a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

import androidx.viewbinding.ViewBinding;
import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ChooseHeartbeatItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the private root, because bind casts rootView instead of searching for a child
   * card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final Guideline guidelineVerticalText;

  @NonNull
  public final HeartPulseAnimationView heartAnimationView;

  @NonNull
  public final TextView heartbeatName;

  private ChooseHeartbeatItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull Guideline guidelineVerticalEnd,
      @NonNull Guideline guidelineVerticalStart, @NonNull Guideline guidelineVerticalText,
      @NonNull HeartPulseAnimationView heartAnimationView, @NonNull TextView heartbeatName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.guidelineVerticalText = guidelineVerticalText;
    this.heartAnimationView = heartAnimationView;
    this.heartbeatName = heartbeatName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the card is inflated without a container's layout params and is left
   * detached.
   */
  @NonNull
  public static ChooseHeartbeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise the addView call below
   * dereferences it.
   */
  @NonNull
  public static ChooseHeartbeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.layout_choose_heartbeat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseHeartbeatItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a MaterialCardView throws ClassCastException
      // even when every child is present.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The order of these checks decides what is reported. If both the end and the start
      // guidelines are absent, the message names the end guideline because it is checked first.
      id = ViewIds.guideline_vertical_end;
      Guideline guidelineVerticalEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_vertical_start;
      Guideline guidelineVerticalStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      id = ViewIds.guideline_vertical_text;
      Guideline guidelineVerticalText = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalText == null) {
        break missingId;
      }

      id = ViewIds.heart_animation_view;
      HeartPulseAnimationView heartAnimationView =
          (HeartPulseAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (heartAnimationView == null) {
        break missingId;
      }

      id = ViewIds.heartbeat_name;
      TextView heartbeatName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartbeatName == null) {
        break missingId;
      }

      return new ChooseHeartbeatItemBinding((MaterialCardView) rootView, cardView,
          guidelineVerticalEnd, guidelineVerticalStart, guidelineVerticalText, heartAnimationView,
          heartbeatName);
    }
    // Reached only through a break, with id still holding the constant that was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
