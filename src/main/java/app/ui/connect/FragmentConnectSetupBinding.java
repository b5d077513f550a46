/*
 * Typed holder for LayoutResources.fragment_connect_setup, exposing two LottieAnimationViews, a
 * Button and two TextViews from a ConstraintLayout root. inflate creates the tree and passes the
 * root to bind, and bind may also be called on a root inflated elsewhere. Children are resolved in
 * declared order and cast to their field types, so a constructed holder always carries all five
 * views.
 */
package app.ui.connect;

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

import app.resources.ids.LayoutResources;
import app.resources.ids.ViewIds;

public final class FragmentConnectSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationDoubleTapV4;

  @NonNull
  public final LottieAnimationView animationV3DoubleTap;

  @NonNull
  public final Button buttonNotFlashing;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private FragmentConnectSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationDoubleTapV4,
      @NonNull LottieAnimationView animationV3DoubleTap, @NonNull Button buttonNotFlashing,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationDoubleTapV4 = animationDoubleTapV4;
    this.animationV3DoubleTap = animationV3DoubleTap;
    this.buttonNotFlashing = buttonNotFlashing;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone root with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attachment happens below only
    // on request.
    View root = inflater.inflate(LayoutResources.fragment_connect_setup, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectSetupBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // Both animation views are required. With animation_double_tap_v4 present and
    // animation_v3_double_tap absent, id stops at animation_v3_double_tap and the button and texts
    // are never looked up.
    missingId: {
      id = ViewIds.animation_double_tap_v4;
      // A view found under this id but of a class other than LottieAnimationView fails the cast
      // with ClassCastException.
      LottieAnimationView animationDoubleTapV4 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationDoubleTapV4 == null) {
        break missingId;
      }

      id = ViewIds.animation_v3_double_tap;
      LottieAnimationView animationV3DoubleTap = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationV3DoubleTap == null) {
        break missingId;
      }

      id = ViewIds.button_not_flashing;
      Button buttonNotFlashing = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNotFlashing == null) {
        break missingId;
      }

      id = ViewIds.text_sub_title;
      TextView textSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = ViewIds.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The constructor runs only after all five lookups succeed; the root cast to
      // ConstraintLayout is the final check.
      return new FragmentConnectSetupBinding((ConstraintLayout) rootView, animationDoubleTapV4,
          animationV3DoubleTap, buttonNotFlashing, textSubTitle, textTitle);
    }
    // Translates the failing id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
