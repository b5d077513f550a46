/*
 * Wraps the heartbeat_item layout: two buttons, a horizontal guideline, a pulse animation view and
 * two text views, each reachable as a typed field. inflate creates the view tree and passes its
 * root to bind, and bind can also be called on an existing view. bind finds the six children in
 * declaration order and builds the binding only when all of them exist; otherwise it throws,
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

public final class HeartbeatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnLink;

  /**
   * Bound and required like the visible children, so removing the guideline from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final HeartPulseAnimationView heartView;

  @NonNull
  public final TextView heartbeatName;

  @NonNull
  public final TextView recordedOn;

  /**
   * Private; reached only from bind, after every lookup returned non-null.
   */
  private HeartbeatItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull Button btnLink, @NonNull Guideline guidelineHorizontal,
      @NonNull HeartPulseAnimationView heartView, @NonNull TextView heartbeatName,
      @NonNull TextView recordedOn) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnLink = btnLink;
    this.guidelineHorizontal = guidelineHorizontal;
    this.heartView = heartView;
    this.heartbeatName = heartbeatName;
    this.recordedOn = recordedOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params for the root, and
    // attachment happens below when requested.
    View root = inflater.inflate(R.layout.heartbeat_item, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the id just tried, which the code after the block turns into a
    // resource name.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnLink;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.heartView;
      HeartPulseAnimationView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.heartbeatName;
      TextView heartbeatName = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatName == null) {
        break missingId;
      }

      id = R.id.recordedOn;
      TextView recordedOn = ViewBindings.findChildViewById(rootView, id);
      if (recordedOn == null) {
        break missingId;
      }

      // The root is cast rather than found by id: a root that is not a ConstraintLayout throws
      // ClassCastException here, after all six children were found.
      return new HeartbeatItemBinding((ConstraintLayout) rootView, btnAction, btnLink,
          guidelineHorizontal, heartView, heartbeatName, recordedOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
