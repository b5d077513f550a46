/*
 * Binds the fragment_dfu_update_confirm layout. inflate loads that layout from
 * com.quabenor.solvera.R and passes the root to bind. bind looks up both animation views by their
 * ViewIds ids and either returns a binding that holds them or throws, naming the first id it did
 * not find. getRoot returns the root that bind received.
 */
package app.ui.connect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ids.ViewIds;

/**
 * Holds the two double-tap animations of the fragment_dfu_update_confirm layout; both are
 * required.
 */
public final class DfuUpdateConfirmBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout, so a root of any other view type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationDoubleTapV4;

  @NonNull
  public final LottieAnimationView animationV3DoubleTap;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private DfuUpdateConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationDoubleTapV4,
      @NonNull LottieAnimationView animationV3DoubleTap) {
    this.rootView = rootView;
    this.animationDoubleTapV4 = animationDoubleTapV4;
    this.animationV3DoubleTap = animationV3DoubleTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfuUpdateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfuUpdateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the returned root is the
    // layout root, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.quabenor.solvera.R.layout.fragment_dfu_update_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfuUpdateConfirmBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that was not found. For
    // example, if the v4 view exists but the v3 one does not, the message names
    // animation_v3_double_tap.
    int id;
    missingId: {
      id = ViewIds.animation_double_tap_v4;
      // A view that has the id but a different type fails with ClassCastException here, not with
      // the missing-id error.
      LottieAnimationView animationDoubleTapV4 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationDoubleTapV4 == null) {
        break missingId;
      }

      id = ViewIds.animation_v3_double_tap;
      LottieAnimationView animationV3DoubleTap = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationV3DoubleTap == null) {
        break missingId;
      }

      return new DfuUpdateConfirmBinding((ConstraintLayout) rootView, animationDoubleTapV4,
          animationV3DoubleTap);
    }
    // getResourceName turns the int id into its full resource name, so the NullPointerException
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
