/*
 * Binds three views of the send_touch_animation layout, a Lottie animation view and two TextViews,
 * to typed fields under a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind either returns an instance with all three set or throws an exception naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;

public final class SendTouchAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Lottie's LottieAnimationView, so callers can drive the animation through that
   * library's API.
   */
  @NonNull
  public final LottieAnimationView animationV3SendTouch;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private SendTouchAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationV3SendTouch, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationV3SendTouch = animationV3SendTouch;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendTouchAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendTouchAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; the explicit addView does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.send_touch_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendTouchAnimationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set, so the exception names the first missing
    // view, checked from animation_v3_send_touch to text_title.
    missingId: {
      id = R.id.animation_v3_send_touch;
      LottieAnimationView animationV3SendTouch = ViewBindings.findChildViewById(rootView, id);
      if (animationV3SendTouch == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SendTouchAnimationBinding((ConstraintLayout) rootView, animationV3SendTouch,
          textDescription, textTitle);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
