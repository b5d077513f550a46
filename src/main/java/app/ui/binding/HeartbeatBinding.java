/*
 * Holds direct references to the views of the heartbeat layout so callers need not search the tree
 * again. Both inflate overloads inflate R.layout.heartbeat and hand the result to bind. bind
 * resolves thirteen children by id, reuses the root as frameLayout, and constructs the binding
 * only when every lookup succeeds. The fields are final and set once in the private constructor,
 * so a binding keeps the views it found when it was bound. A missing child stops binding with an
 * exception that names the first absent id in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;
import com.quabenor.heart.components.HeartTooltipView;

public final class HeartbeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final FloatingActionButton btnAddHeartbeat;

  /**
   * bind assigns the root view itself here rather than a looked-up child, so frameLayout and
   * getRoot() are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final LottieAnimationView heartCountAnimation;

  @NonNull
  public final HeartTooltipView heartTooltip;

  @NonNull
  public final HeartPulseAnimationView heartView;

  @NonNull
  public final TextView heartbeatCount;

  @NonNull
  public final View heartbeatCountClickArea;

  @NonNull
  public final AppCompatImageView heartbeatCountEndDrawable;

  @NonNull
  public final TextView heartbeatCountSince;

  @NonNull
  public final AppCompatImageView heartbeatCountStartDrawable;

  @NonNull
  public final TextView heartbeatName;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private HeartbeatBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull FloatingActionButton btnAddHeartbeat, @NonNull ConstraintLayout frameLayout,
      @NonNull Guideline guidelineHorizontal, @NonNull LottieAnimationView heartCountAnimation,
      @NonNull HeartTooltipView heartTooltip, @NonNull HeartPulseAnimationView heartView,
      @NonNull TextView heartbeatCount, @NonNull View heartbeatCountClickArea,
      @NonNull AppCompatImageView heartbeatCountEndDrawable, @NonNull TextView heartbeatCountSince,
      @NonNull AppCompatImageView heartbeatCountStartDrawable, @NonNull TextView heartbeatName,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnAddHeartbeat = btnAddHeartbeat;
    this.frameLayout = frameLayout;
    this.guidelineHorizontal = guidelineHorizontal;
    this.heartCountAnimation = heartCountAnimation;
    this.heartTooltip = heartTooltip;
    this.heartView = heartView;
    this.heartbeatCount = heartbeatCount;
    this.heartbeatCountClickArea = heartbeatCountClickArea;
    this.heartbeatCountEndDrawable = heartbeatCountEndDrawable;
    this.heartbeatCountSince = heartbeatCountSince;
    this.heartbeatCountStartDrawable = heartbeatCountStartDrawable;
    this.heartbeatName = heartbeatName;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned value the
    // inflated root. With true the inflater would return the parent, and bind would then be handed
    // the wrong view.
    View view = inflater.inflate(R.layout.heartbeat, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HeartbeatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id in id before searching, so breaking out of this labeled block on
    // the first null lands on the throw with that id still set. Later views are never searched
    // once one is missing.
    missingId: {
      id = R.id.btn_action;
      // The generic lookup result is assigned to the declared widget type, so a view with this id
      // but of another class fails with ClassCastException instead of returning null.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_add_heartbeat;
      FloatingActionButton btnAddHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (btnAddHeartbeat == null) {
        break missingId;
      }

      // Casting the root happens before the remaining lookups, so a non-ConstraintLayout root
      // fails here even if later children are missing too.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.heartCountAnimation;
      LottieAnimationView heartCountAnimation = ViewBindings.findChildViewById(rootView, id);
      if (heartCountAnimation == null) {
        break missingId;
      }

      id = R.id.heart_tooltip;
      HeartTooltipView heartTooltip = ViewBindings.findChildViewById(rootView, id);
      if (heartTooltip == null) {
        break missingId;
      }

      id = R.id.heart_view;
      HeartPulseAnimationView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.heartbeat_count;
      TextView heartbeatCount = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCount == null) {
        break missingId;
      }

      id = R.id.heartbeat_count_click_area;
      View heartbeatCountClickArea = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountClickArea == null) {
        break missingId;
      }

      id = R.id.heartbeat_count_end_drawable;
      AppCompatImageView heartbeatCountEndDrawable = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountEndDrawable == null) {
        break missingId;
      }

      id = R.id.heartbeat_count_since;
      TextView heartbeatCountSince = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountSince == null) {
        break missingId;
      }

      id = R.id.heartbeat_count_start_drawable;
      AppCompatImageView heartbeatCountStartDrawable = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountStartDrawable == null) {
        break missingId;
      }

      id = R.id.heartbeat_name;
      TextView heartbeatName = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatName == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null. The same root object is passed
      // as both rootView and frameLayout.
      return new HeartbeatBinding((ConstraintLayout) rootView, btnAction, btnAddHeartbeat,
          frameLayout, guidelineHorizontal, heartCountAnimation, heartTooltip,
          heartView, heartbeatCount, heartbeatCountClickArea, heartbeatCountEndDrawable,
          heartbeatCountSince, heartbeatCountStartDrawable, heartbeatName, snackbarContainer);
    }
    // getResourceName turns the id into package:id/entry form for the message. A missing
    // heartbeat_name, for example, yields a message ending in id/heartbeat_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
