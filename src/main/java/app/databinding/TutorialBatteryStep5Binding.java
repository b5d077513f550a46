/*
 * Binds one tutorial screen layout to typed fields for its root and six required children: an
 * image, a primary and a secondary button, a progress bar, a subtitle and a title. Both inflate
 * methods build the tree from the layout resource and hand it to bind. bind looks each child up
 * once in a fixed order and throws at the first one missing. A binding that is returned therefore
 * has every field set, and no field is reassigned afterwards.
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
 * Only bind calls the private constructor, so a caller never receives a binding with a null view.
 */
public final class TutorialBatteryStep5Binding implements ViewBinding {
  /**
   * The same view as container. getRoot returns it to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryStep5Img;

  /**
   * Both buttons are separate required views, and bind fails if either is absent.
   */
  @NonNull
  public final Button batteryStep5PrimaryButton;

  @NonNull
  public final LinearProgressIndicator batteryStep5ProgressBar;

  @NonNull
  public final Button batteryStep5SecondaryButton;

  @NonNull
  public final TextView batteryStep5Subtitle;

  @NonNull
  public final TextView batteryStep5Title;

  @NonNull
  public final ConstraintLayout container;

  private TutorialBatteryStep5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryStep5Img, @NonNull Button batteryStep5PrimaryButton,
      @NonNull LinearProgressIndicator batteryStep5ProgressBar,
      @NonNull Button batteryStep5SecondaryButton, @NonNull TextView batteryStep5Subtitle,
      @NonNull TextView batteryStep5Title, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.batteryStep5Img = batteryStep5Img;
    this.batteryStep5PrimaryButton = batteryStep5PrimaryButton;
    this.batteryStep5ProgressBar = batteryStep5ProgressBar;
    this.batteryStep5SecondaryButton = batteryStep5SecondaryButton;
    this.batteryStep5Subtitle = batteryStep5Subtitle;
    this.batteryStep5Title = batteryStep5Title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBatteryStep5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBatteryStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent shapes only the root's layout params, and
    // adding the root to it is left to the check below.
    View root = inflater.inflate(LayoutResources.fragment_tutorial_battery_step5, parent, false);
    // If this is true while parent is null, addView throws, so a real parent must accompany a true
    // flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBatteryStep5Binding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and the break leaves this
    // block, id names the missing view and the remaining lookups never run.
    missingId: {
      id = ViewIds.battery_step5_img;
      ImageView batteryStep5Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep5Img == null) {
        break missingId;
      }

      id = ViewIds.battery_step5_primary_button;
      Button batteryStep5PrimaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep5PrimaryButton == null) {
        break missingId;
      }

      id = ViewIds.battery_step5_progress_bar;
      LinearProgressIndicator batteryStep5ProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep5ProgressBar == null) {
        break missingId;
      }

      // Checked after the progress bar and before the texts. If several views are missing, only
      // the first in this order is reported.
      id = ViewIds.battery_step5_secondary_button;
      Button batteryStep5SecondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep5SecondaryButton == null) {
        break missingId;
      }

      id = ViewIds.battery_step5_subtitle;
      TextView batteryStep5Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep5Subtitle == null) {
        break missingId;
      }

      id = ViewIds.battery_step5_title;
      TextView batteryStep5Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep5Title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException. container and
      // rootView become the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TutorialBatteryStep5Binding((ConstraintLayout) rootView, batteryStep5Img,
          batteryStep5PrimaryButton, batteryStep5ProgressBar, batteryStep5SecondaryButton,
          batteryStep5Subtitle, batteryStep5Title, container);
    }
    // For example, if only the secondary button is missing, id stops at
    // battery_step5_secondary_button, and that resource's full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
