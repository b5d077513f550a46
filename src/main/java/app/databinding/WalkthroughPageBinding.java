/*
 * Wraps one walkthrough page, made of a Lottie animation, an image, a title and a body text under
 * a ConstraintLayout root. Pages come from LayoutResources.layout_walkthrough_page through
 * inflate, or from bind on an existing tree. bind requires all four children and stops at the
 * first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class WalkthroughPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  private WalkthroughPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView body,
      @NonNull ImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.body = body;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The page comes back unattached, and its root has
   * no layout params from a parent.
   */
  @NonNull
  public static WalkthroughPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root pick up that parent's layout params.
   * A true attachToParent then adds it, and it needs a non-null parent.
   */
  @NonNull
  public static WalkthroughPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.layout_walkthrough_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughPageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Checked before body, image and title. If several are absent, only the earliest in this
      // sequence appears in the error.
      id = ViewIds.animation_view;
      LottieAnimationView animationView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed. A missing child is therefore
      // reported before a wrong root type would be.
      return new WalkthroughPageBinding((ConstraintLayout) rootView, animationView, body,
          imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
