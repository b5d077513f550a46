/*
 * Turns one tutorial screen layout into an object that holds typed references to its root and its
 * five required child views. The two inflate methods build the view tree from the layout resource
 * and then pass it to bind. Callers that already have the tree call bind directly. bind looks up
 * each child once and stops with an exception at the first one it cannot find, so a returned
 * binding is always complete and its references never change.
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
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutResources;
import app.ids.ViewIds;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Instances come only from bind, so every public field is non-null in any binding a caller
 * receives.
 */
public final class TutorialBatteryStep2Binding implements ViewBinding {
  /**
   * This is the same object as container, and getRoot returns it as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button batteryStep2Button;

  @NonNull
  public final ImageView batteryStep2Img;

  @NonNull
  public final LinearProgressIndicator batteryStep2ProgressBar;

  @NonNull
  public final TextView batteryStep2Subtitle;

  @NonNull
  public final TextView batteryStep2Title;

  @NonNull
  public final ConstraintLayout container;

  private TutorialBatteryStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button batteryStep2Button, @NonNull ImageView batteryStep2Img,
      @NonNull LinearProgressIndicator batteryStep2ProgressBar,
      @NonNull TextView batteryStep2Subtitle, @NonNull TextView batteryStep2Title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.batteryStep2Button = batteryStep2Button;
    this.batteryStep2Img = batteryStep2Img;
    this.batteryStep2ProgressBar = batteryStep2ProgressBar;
    this.batteryStep2Subtitle = batteryStep2Subtitle;
    this.batteryStep2Title = batteryStep2Title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBatteryStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBatteryStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params for the
    // root. Adding the root to the parent happens in a separate step below.
    View root = inflater.inflate(LayoutResources.fragment_tutorial_battery_step2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBatteryStep2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this labeled block therefore
    // leaves id set to the first view that was not found, and the lookups that follow it are
    // skipped.
    missingId: {
      id = ViewIds.battery_step2_button;
      Button batteryStep2Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep2Button == null) {
        break missingId;
      }

      id = ViewIds.battery_step2_img;
      ImageView batteryStep2Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep2Img == null) {
        break missingId;
      }

      id = ViewIds.battery_step2_progress_bar;
      LinearProgressIndicator batteryStep2ProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep2ProgressBar == null) {
        break missingId;
      }

      id = ViewIds.battery_step2_subtitle;
      TextView batteryStep2Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep2Subtitle == null) {
        break missingId;
      }

      id = ViewIds.battery_step2_title;
      TextView batteryStep2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep2Title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      // container and rootView end up as the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TutorialBatteryStep2Binding((ConstraintLayout) rootView, batteryStep2Button,
          batteryStep2Img, batteryStep2ProgressBar, batteryStep2Subtitle, batteryStep2Title,
          container);
    }
    // For example, if the button is found but the image is not, id still holds battery_step2_img,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
