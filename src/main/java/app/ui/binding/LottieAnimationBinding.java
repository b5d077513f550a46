/*
 * Binds the layout that shows a Lottie animation with a title, a description and an action button.
 * inflate creates the tree and hands its root to bind. bind resolves the four required ids in
 * order and returns an immutable holder, or throws naming the first id it could not find.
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

public final class LottieAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A LottieAnimationView. bind only locates it, and nothing here configures or starts the
   * animation.
   */
  @NonNull
  public final LottieAnimationView animationV3BeforeStart;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private LottieAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull LottieAnimationView animationV3BeforeStart, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.animationV3BeforeStart = animationV3BeforeStart;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so addView is never called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. Attaching, if
    // requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.lottie_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieAnimationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the id of the view that was
    // missing. Later lookups are skipped.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.animation_v3_before_start;
      LottieAnimationView animationV3BeforeStart = ViewBindings.findChildViewById(rootView, id);
      if (animationV3BeforeStart == null) {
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

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LottieAnimationBinding((ConstraintLayout) rootView, actionButton,
          animationV3BeforeStart, textDescription, textTitle);
    }
    // getResourceName gives the package:type/entry name, so a missing title ends the message with
    // id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
