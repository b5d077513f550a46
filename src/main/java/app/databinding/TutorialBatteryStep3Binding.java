/*
 * Wraps one tutorial screen layout and gives typed access to its root plus a button, image,
 * progress bar, subtitle and title. inflate builds the tree from the layout resource and delegates
 * to bind, which checks each required child in a fixed order. The first missing child aborts
 * binding, so every reference in a returned object is non-null and fixed for the object's
 * lifetime.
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
 * The private constructor means bind is the only way to get an instance, and bind has already
 * checked every view.
 */
public final class TutorialBatteryStep3Binding implements ViewBinding {
  /**
   * Holds the same view as container. getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button batteryStep3Button;

  @NonNull
  public final ImageView batteryStep3Img;

  @NonNull
  public final LinearProgressIndicator batteryStep3ProgressBar;

  @NonNull
  public final TextView batteryStep3Subtitle;

  @NonNull
  public final TextView batteryStep3Title;

  @NonNull
  public final ConstraintLayout container;

  private TutorialBatteryStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button batteryStep3Button, @NonNull ImageView batteryStep3Img,
      @NonNull LinearProgressIndicator batteryStep3ProgressBar,
      @NonNull TextView batteryStep3Subtitle, @NonNull TextView batteryStep3Title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.batteryStep3Button = batteryStep3Button;
    this.batteryStep3Img = batteryStep3Img;
    this.batteryStep3ProgressBar = batteryStep3ProgressBar;
    this.batteryStep3Subtitle = batteryStep3Subtitle;
    this.batteryStep3Title = batteryStep3Title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBatteryStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The root is not attached, and its layout params do
    // not come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBatteryStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only provides layout params for the root,
    // and attaching is decided by the flag below.
    View root = inflater.inflate(LayoutResources.fragment_tutorial_battery_step3, parent, false);
    // A true flag with a null parent makes addView throw, so callers pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBatteryStep3Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A break from this block therefore carries
    // that id to the error path after it, and no later lookups run.
    missingId: {
      id = ViewIds.battery_step3_button;
      Button batteryStep3Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep3Button == null) {
        break missingId;
      }

      id = ViewIds.battery_step3_img;
      ImageView batteryStep3Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep3Img == null) {
        break missingId;
      }

      id = ViewIds.battery_step3_progress_bar;
      LinearProgressIndicator batteryStep3ProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep3ProgressBar == null) {
        break missingId;
      }

      id = ViewIds.battery_step3_subtitle;
      TextView batteryStep3Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep3Subtitle == null) {
        break missingId;
      }

      id = ViewIds.battery_step3_title;
      TextView batteryStep3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep3Title == null) {
        break missingId;
      }

      // If the layout's top view is not a ConstraintLayout, the cast throws ClassCastException.
      // Otherwise container is simply the root under a second name.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TutorialBatteryStep3Binding((ConstraintLayout) rootView, batteryStep3Button,
          batteryStep3Img, batteryStep3ProgressBar, batteryStep3Subtitle, batteryStep3Title,
          container);
    }
    // For example, if the title alone is missing, all earlier lookups succeed, id ends as
    // battery_step3_title, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
