/*
 * Gives typed access to the heart_card layout, whose root is a MaterialCardView. Either inflate
 * overload builds the tree and passes its root to bind. bind checks the required children in a
 * fixed order, stops at the first one absent and throws a NullPointerException with that ID's
 * resource name. The cardView field is not looked up: it is the root view itself, so cardView and
 * getRoot return the same object.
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
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

public final class HeartCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final HeartPulseAnimationView heartAnimationView;

  @NonNull
  public final TextView heartName;

  @NonNull
  public final TextView libraryWearing;

  private HeartCardBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView arrow,
      @NonNull MaterialCardView cardView, @NonNull Guideline guidelineVertical,
      @NonNull HeartPulseAnimationView heartAnimationView, @NonNull TextView heartName,
      @NonNull TextView libraryWearing) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardView = cardView;
    this.guidelineVertical = guidelineVertical;
    this.heartAnimationView = heartAnimationView;
    this.heartName = heartName;
    this.libraryWearing = libraryWearing;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout parameters. The view is
    // added by hand below only when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.heart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break out of this labeled block, it
    // names the view that was missing. Lookups run arrow, guideline, animation view, name, then
    // wearing text, so only the first gap is reported.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a
      // MaterialCardView fails here with a ClassCastException instead of the missing-ID error.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.heart_animation_view;
      HeartPulseAnimationView heartAnimationView = (HeartPulseAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (heartAnimationView == null) {
        break missingId;
      }

      id = R.id.heart_name;
      TextView heartName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartName == null) {
        break missingId;
      }

      id = R.id.library_wearing;
      TextView libraryWearing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (libraryWearing == null) {
        break missingId;
      }

      return new HeartCardBinding((MaterialCardView) rootView, arrow, cardView, guidelineVertical,
          heartAnimationView, heartName, libraryWearing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
