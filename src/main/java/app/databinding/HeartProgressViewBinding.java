/*
 * Binds a heart progress layout whose views are placed straight into a parent the caller supplies,
 * rather than under a root of their own. inflate attaches the layout to that parent and then binds
 * the parent itself. As a result, getRoot returns the parent, and the two lookups search it for
 * the animation and its container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class HeartProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout progressViewContainer;

  private HeartProgressViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull ConstraintLayout progressViewContainer) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.progressViewContainer = progressViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload because the layout needs an existing ViewGroup to receive its
   * views. A null parent is rejected up front with a NullPointerException whose message is parent.
   */
  @NonNull
  public static HeartProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind is given parent
    // and not a separate root.
    inflater.inflate(LayoutResources.layout_heart_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HeartProgressViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = ViewIds.animation_view;
      LottieAnimationView animationView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.progress_view_container;
      ConstraintLayout progressViewContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressViewContainer == null) {
        break missingId;
      }

      // rootView stays typed as View, since the root is whatever parent the caller chose.
      return new HeartProgressViewBinding(rootView, animationView, progressViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
