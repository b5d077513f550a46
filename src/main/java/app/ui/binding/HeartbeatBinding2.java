/*
 * Gives typed access to the views of the heartbeat_2 layout: a continue button, a guideline, a
 * pulse animation view and two text views. The inflate overloads create the tree and delegate to
 * bind. bind requires all five of those children to be present and otherwise throws before any
 * binding exists. Callers read the public final fields and use getRoot as the view to display.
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

import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

public final class HeartbeatBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * A Guideline is a ConstraintLayout layout helper, yet bind still treats it as required, so
   * removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  /**
   * findChildViewById is generic, so a view with this id but another class fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final HeartPulseAnimationView heartView;

  @NonNull
  public final TextView heartbeatMessage;

  @NonNull
  public final TextView heartbeatName;

  private HeartbeatBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull Guideline guidelineHorizontal, @NonNull HeartPulseAnimationView heartView,
      @NonNull TextView heartbeatMessage, @NonNull TextView heartbeatName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.guidelineHorizontal = guidelineHorizontal;
    this.heartView = heartView;
    this.heartbeatMessage = heartbeatMessage;
    this.heartbeatName = heartbeatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; addView below does the attaching when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.heartbeat_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.id.heartbeatMessage;
      TextView heartbeatMessage = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatMessage == null) {
        break missingId;
      }

      id = R.id.heartbeatName;
      TextView heartbeatName = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatName == null) {
        break missingId;
      }

      // The root is cast only at this point, so a missing child is reported before a wrong root
      // type would be.
      return new HeartbeatBinding2((ConstraintLayout) rootView, btnContinue, guidelineHorizontal,
          heartView, heartbeatMessage, heartbeatName);
    }
    // Checks run in field order, so when both heartView and heartbeatName are absent, id holds
    // R.id.heartView and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
