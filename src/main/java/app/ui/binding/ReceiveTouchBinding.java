/*
 * Collects the views of the receive_touch layout into one object: an action button, an animation
 * view, a bond module view, and description and title texts. Both inflate overloads end in bind,
 * which can also be called on a tree built elsewhere. bind runs five lookups in a fixed order. It
 * either returns a holder with all five set or throws a NullPointerException for the first missing
 * id, and it keeps the root for getRoot().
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV3;

public final class ReceiveTouchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LottieAnimationView animationV3ReceiveTouch;

  @NonNull
  public final BondModuleV3 bondModuleV3;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private ReceiveTouchBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull LottieAnimationView animationV3ReceiveTouch, @NonNull BondModuleV3 bondModuleV3,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.animationV3ReceiveTouch = animationV3ReceiveTouch;
    this.bondModuleV3 = bondModuleV3;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received. Adding it to a container brings every
    // bound view along with it, since they are all its descendants.
    return rootView;
  }

  @NonNull
  public static ReceiveTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.receive_touch, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. The root is added as the parent's last
      // child, using the layout params created during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveTouchBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.animation_v3_receive_touch;
      LottieAnimationView animationV3ReceiveTouch = ViewBindings.findChildViewById(rootView, id);
      if (animationV3ReceiveTouch == null) {
        break missingId;
      }

      id = R.id.bondModuleV3;
      BondModuleV3 bondModuleV3 = ViewBindings.findChildViewById(rootView, id);
      if (bondModuleV3 == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ReceiveTouchBinding((ConstraintLayout) rootView, actionButton,
          animationV3ReceiveTouch, bondModuleV3, textDescription, textTitle);
    }
    // Reached only through a break, when id still holds the lookup that failed. For instance, a
    // tree that has the button and the animation but lacks the bond module reports bondModuleV3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
