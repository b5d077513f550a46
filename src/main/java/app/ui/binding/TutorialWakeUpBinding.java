/*
 * Binds the tutorial wake-up layout's button, Lottie animation and three text views, two of them
 * description texts, to typed final fields under a ConstraintLayout root. Either inflate overload
 * inflates the layout and calls bind, which resolves the five children in a fixed order. A missing
 * child stops bind with a NullPointerException naming its resource, so no binding is built with an
 * absent view.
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

public final class TutorialWakeUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTryItYourself;

  @NonNull
  public final LottieAnimationView imageTutorialWakeUp;

  @NonNull
  public final TextView textTutorialWakeUpDescription;

  /**
   * A second description text with its own id, text_tutorial_wake_up_description_2, looked up
   * independently of the first.
   */
  @NonNull
  public final TextView textTutorialWakeUpDescription2;

  @NonNull
  public final TextView textTutorialWakeUpTitle;

  private TutorialWakeUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonTryItYourself, @NonNull LottieAnimationView imageTutorialWakeUp,
      @NonNull TextView textTutorialWakeUpDescription,
      @NonNull TextView textTutorialWakeUpDescription2,
      @NonNull TextView textTutorialWakeUpTitle) {
    this.rootView = rootView;
    this.buttonTryItYourself = buttonTryItYourself;
    this.imageTutorialWakeUp = imageTutorialWakeUp;
    this.textTutorialWakeUpDescription = textTutorialWakeUpDescription;
    this.textTutorialWakeUpDescription2 = textTutorialWakeUpDescription2;
    this.textTutorialWakeUpTitle = textTutorialWakeUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialWakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial_wake_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialWakeUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Five lookups guard this block in field order. The first null breaks out, and the rest are
    // not attempted.
    missingId: {
      id = R.id.button_try_it_yourself;
      Button buttonTryItYourself = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTryItYourself == null) {
        break missingId;
      }

      id = R.id.image_tutorial_wake_up;
      // A view with this id that is not a LottieAnimationView makes the cast throw
      // ClassCastException rather than reaching the missing-view path.
      LottieAnimationView imageTutorialWakeUp =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imageTutorialWakeUp == null) {
        break missingId;
      }

      id = R.id.text_tutorial_wake_up_description;
      TextView textTutorialWakeUpDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTutorialWakeUpDescription == null) {
        break missingId;
      }

      id = R.id.text_tutorial_wake_up_description_2;
      TextView textTutorialWakeUpDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTutorialWakeUpDescription2 == null) {
        break missingId;
      }

      id = R.id.text_tutorial_wake_up_title;
      TextView textTutorialWakeUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTutorialWakeUpTitle == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, which throws ClassCastException for any other
      // root type.
      return new TutorialWakeUpBinding((ConstraintLayout) rootView, buttonTryItYourself,
          imageTutorialWakeUp, textTutorialWakeUpDescription, textTutorialWakeUpDescription2,
          textTutorialWakeUpTitle);
    }
    // Example: if the button, animation and first description are present but the _2 description
    // is absent, id holds text_tutorial_wake_up_description_2 and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
