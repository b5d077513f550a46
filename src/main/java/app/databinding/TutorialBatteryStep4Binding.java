/*
 * Binds one tutorial screen layout to typed fields for its root and five required children: a
 * button, image, progress bar, subtitle and title. The inflate variants create the tree from the
 * layout resource and finish in bind, which searches for each child in a fixed order. Binding
 * fails at the first child that is absent, so callers only ever see fully populated, unchanging
 * references.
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
 * No public constructor exists, so every instance has passed the null checks in bind.
 */
public final class TutorialBatteryStep4Binding implements ViewBinding {
  /**
   * The same ConstraintLayout is also exposed as container, and getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button batteryStep4Button;

  @NonNull
  public final ImageView batteryStep4Img;

  @NonNull
  public final LinearProgressIndicator batteryStep4ProgressBar;

  @NonNull
  public final TextView batteryStep4Subtitle;

  @NonNull
  public final TextView batteryStep4Title;

  @NonNull
  public final ConstraintLayout container;

  private TutorialBatteryStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button batteryStep4Button, @NonNull ImageView batteryStep4Img,
      @NonNull LinearProgressIndicator batteryStep4ProgressBar,
      @NonNull TextView batteryStep4Subtitle, @NonNull TextView batteryStep4Title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.batteryStep4Button = batteryStep4Button;
    this.batteryStep4Img = batteryStep4Img;
    this.batteryStep4ProgressBar = batteryStep4ProgressBar;
    this.batteryStep4Subtitle = batteryStep4Subtitle;
    this.batteryStep4Title = batteryStep4Title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBatteryStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is created with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBatteryStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent, if any, only informs the root's layout params,
    // and the root is attached below only on request.
    View root = inflater.inflate(LayoutResources.fragment_tutorial_battery_step4, parent, false);
    // parent has to be non-null whenever this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBatteryStep4Binding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search lets the code after this block report exactly which view was
    // missing when a lookup returns null. Lookups after that point are skipped.
    missingId: {
      id = ViewIds.battery_step4_button;
      Button batteryStep4Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep4Button == null) {
        break missingId;
      }

      id = ViewIds.battery_step4_img;
      ImageView batteryStep4Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep4Img == null) {
        break missingId;
      }

      id = ViewIds.battery_step4_progress_bar;
      LinearProgressIndicator batteryStep4ProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep4ProgressBar == null) {
        break missingId;
      }

      id = ViewIds.battery_step4_subtitle;
      TextView batteryStep4Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep4Subtitle == null) {
        break missingId;
      }

      id = ViewIds.battery_step4_title;
      TextView batteryStep4Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep4Title == null) {
        break missingId;
      }

      // This throws ClassCastException unless the root view is a ConstraintLayout. The value is
      // the same object that becomes rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TutorialBatteryStep4Binding((ConstraintLayout) rootView, batteryStep4Button,
          batteryStep4Img, batteryStep4ProgressBar, batteryStep4Subtitle, batteryStep4Title,
          container);
    }
    // For example, a layout with no progress bar passes the button and image checks, stops with id
    // equal to battery_step4_progress_bar, and reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
