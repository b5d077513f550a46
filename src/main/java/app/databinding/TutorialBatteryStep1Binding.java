/*
 * Binds the fragment_tutorial_battery_step1 layout to typed fields for a button, an image, a
 * progress indicator, a title, a subtitle and a container. inflate builds the layout and passes
 * its root to bind. bind resolves five children by id in order and throws on the first missing
 * one. container is the root itself, cast after all the lookups.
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

import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class TutorialBatteryStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button batteryStep1Button;

  @NonNull
  public final ImageView batteryStep1Img;

  @NonNull
  public final LinearProgressIndicator batteryStep1ProgressBar;

  @NonNull
  public final TextView batteryStep1Subtitle;

  @NonNull
  public final TextView batteryStep1Title;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Only bind calls this, once every looked-up view is non-null.
   */
  private TutorialBatteryStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button batteryStep1Button, @NonNull ImageView batteryStep1Img,
      @NonNull LinearProgressIndicator batteryStep1ProgressBar,
      @NonNull TextView batteryStep1Subtitle, @NonNull TextView batteryStep1Title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.batteryStep1Button = batteryStep1Button;
    this.batteryStep1Img = batteryStep1Img;
    this.batteryStep1ProgressBar = batteryStep1ProgressBar;
    this.batteryStep1Subtitle = batteryStep1Subtitle;
    this.batteryStep1Title = batteryStep1Title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching.
   */
  @NonNull
  public static TutorialBatteryStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the returned view is the layout's own root and the parent only
   * lends layout parameters. addView attaches it when attachToParent is true, and that path needs
   * a non-null parent.
   */
  @NonNull
  public static TutorialBatteryStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_tutorial_battery_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under a listed id but of another class raises ClassCastException at its cast
   * rather than the missing-view error.
   */
  @NonNull
  public static TutorialBatteryStep1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.battery_step1_button;
      Button batteryStep1Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep1Button == null) {
        break missingId;
      }

      id = ViewIds.battery_step1_img;
      ImageView batteryStep1Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep1Img == null) {
        break missingId;
      }

      id = ViewIds.battery_step1_progress_bar;
      // The cast result is checked for null on the next line, just like the single-line lookups.
      LinearProgressIndicator batteryStep1ProgressBar =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep1ProgressBar == null) {
        break missingId;
      }

      id = ViewIds.battery_step1_subtitle;
      TextView batteryStep1Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep1Subtitle == null) {
        break missingId;
      }

      id = ViewIds.battery_step1_title;
      TextView batteryStep1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryStep1Title == null) {
        break missingId;
      }

      // Here the root is cast only after all five lookups, so a missing child is always reported
      // before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // container and the first argument are the same root object, passed twice.
      return new TutorialBatteryStep1Binding((ConstraintLayout) rootView, batteryStep1Button,
          batteryStep1Img, batteryStep1ProgressBar, batteryStep1Subtitle, batteryStep1Title,
          container);
    }
    // For example, if battery_step1_subtitle is absent, the first three lookups succeed, id
    // becomes battery_step1_subtitle, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
