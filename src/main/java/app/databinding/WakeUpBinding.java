/*
 * Binds the fragment_wake_up layout's subtitle, title and Lottie animation view to final fields.
 * inflate builds the root and calls bind, which finds the three children by ID and creates an
 * instance only when each is present. The root is kept privately and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WakeUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wakeUpSubtitle;

  @NonNull
  public final TextView wakeUpTitle;

  @NonNull
  public final LottieAnimationView wearWakeUpAnim;

  /**
   * No container field exists here, so the root is reachable only through getRoot.
   */
  private WakeUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView wakeUpSubtitle,
      @NonNull TextView wakeUpTitle, @NonNull LottieAnimationView wearWakeUpAnim) {
    this.rootView = rootView;
    this.wakeUpSubtitle = wakeUpSubtitle;
    this.wakeUpTitle = wakeUpTitle;
    this.wearWakeUpAnim = wearWakeUpAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the root is returned directly, then adds it to parent when requested;
   * parent must not be null in that case.
   */
  @NonNull
  public static WakeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wake_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeUpBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.wake_up_subtitle;
      TextView wakeUpSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wakeUpSubtitle == null) {
        break missingId;
      }

      id = R.id.wake_up_title;
      TextView wakeUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTitle == null) {
        break missingId;
      }

      id = R.id.wear_wake_up_anim;
      LottieAnimationView wearWakeUpAnim =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (wearWakeUpAnim == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all three lookups. A root of another
      // type that is also missing a child therefore reports the missing view rather than a
      // ClassCastException.
      return new WakeUpBinding((ConstraintLayout) rootView, wakeUpSubtitle, wakeUpTitle,
          wearWakeUpAnim);
    }
    // Holds the ID that failed. With the title found but the animation view absent, the message
    // names the wear_wake_up_anim resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
