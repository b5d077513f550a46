/*
 * Holds typed references to the profile setup layout: a Lottie animation, a next button and two
 * text views under a ConstraintLayout root. Both inflate overloads end in bind, which resolves the
 * four children in order and throws NullPointerException naming the first that is absent, so a
 * constructed binding has every field set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationV3BeforeStart;

  @NonNull
  public final Button buttonProfileSetupNext;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private ProfileSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationV3BeforeStart,
      @NonNull Button buttonProfileSetupNext, @NonNull TextView textMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationV3BeforeStart = animationV3BeforeStart;
    this.buttonProfileSetupNext = buttonProfileSetupNext;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The root is added to parent only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any missing child breaks here to the error path. Reaching the return means all four lookups
    // succeeded.
    missingId: {
      id = R.id.animationV3_before_start;
      // A view with this id but of another type makes the cast throw ClassCastException, which
      // bypasses the missing-view message.
      LottieAnimationView animationV3BeforeStart =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationV3BeforeStart == null) {
        break missingId;
      }

      id = R.id.button_profile_setup_next;
      Button buttonProfileSetupNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileSetupNext == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ProfileSetupBinding((ConstraintLayout) rootView, animationV3BeforeStart,
          buttonProfileSetupNext, textMessage, textTitle);
    }
    // Example: if the animation and button are found but textMessage is not, id holds
    // textMessage's id and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
