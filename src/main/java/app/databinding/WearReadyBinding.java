/*
 * Binds the wear-ready fragment: a heartbeat button, an image and a title and subtitle pair on a
 * ConstraintLayout root. inflate builds the tree from LayoutResources.fragment_wear_ready,
 * attaching it only when asked, then hands it to bind. bind resolves each child by id and fails on
 * the first missing one, giving its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class WearReadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWearHeartbeat;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView wakeUpSubtitle;

  @NonNull
  public final TextView wakeUpTitle;

  private WearReadyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWearHeartbeat,
      @NonNull ImageView imageView, @NonNull TextView wakeUpSubtitle,
      @NonNull TextView wakeUpTitle) {
    this.rootView = rootView;
    this.btnWearHeartbeat = btnWearHeartbeat;
    this.imageView = imageView;
    this.wakeUpSubtitle = wakeUpSubtitle;
    this.wakeUpTitle = wakeUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The view is returned detached and without layout
   * params from a parent.
   */
  @NonNull
  public static WearReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WearReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, so that the returned
    // root is the inflated view rather than the parent.
    View root = inflater.inflate(LayoutResources.fragment_wear_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WearReadyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The button is required first. If it is absent, the image and text views are never
      // searched.
      id = ViewIds.btn_wear_heartbeat;
      Button btnWearHeartbeat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnWearHeartbeat == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.wake_up_subtitle;
      TextView wakeUpSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wakeUpSubtitle == null) {
        break missingId;
      }

      id = ViewIds.wake_up_title;
      TextView wakeUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException, not as a missing-view error.
      return new WearReadyBinding((ConstraintLayout) rootView, btnWearHeartbeat, imageView,
          wakeUpSubtitle, wakeUpTitle);
    }
    // The id is resolved to its name only on failure, so a successful bind never calls
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
