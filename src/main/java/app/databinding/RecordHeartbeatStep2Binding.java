/*
 * Gives typed access to the views of the fragment_tutorial_record_heartbeat_step2 layout: a
 * button, an image, a progress indicator, a subtitle and a title, with the ConstraintLayout root
 * also held as container. Inflation goes through inflate to bind. bind looks each child up by ID
 * and builds the object through the private constructor only when none is missing, throwing
 * otherwise, so a live instance never holds a null view.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordHeartbeatStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, rather than a child found by ID; this field and getRoot
   * return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button recordHeartbeatStep2Button;

  @NonNull
  public final ImageView recordHeartbeatStep2Img;

  @NonNull
  public final LinearProgressIndicator recordHeartbeatStep2ProgressBar;

  @NonNull
  public final TextView recordHeartbeatStep2Subtitle;

  @NonNull
  public final TextView recordHeartbeatStep2Title;

  /**
   * Only bind reaches this constructor, and only after every lookup succeeded.
   */
  private RecordHeartbeatStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button recordHeartbeatStep2Button,
      @NonNull ImageView recordHeartbeatStep2Img,
      @NonNull LinearProgressIndicator recordHeartbeatStep2ProgressBar,
      @NonNull TextView recordHeartbeatStep2Subtitle, @NonNull TextView recordHeartbeatStep2Title) {
    this.rootView = rootView;
    this.container = container;
    this.recordHeartbeatStep2Button = recordHeartbeatStep2Button;
    this.recordHeartbeatStep2Img = recordHeartbeatStep2Img;
    this.recordHeartbeatStep2ProgressBar = recordHeartbeatStep2ProgressBar;
    this.recordHeartbeatStep2Subtitle = recordHeartbeatStep2Subtitle;
    this.recordHeartbeatStep2Title = recordHeartbeatStep2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, which leaves the root without a container's layout params
   * and outside any hierarchy until the caller adds it.
   */
  @NonNull
  public static RecordHeartbeatStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, so inflate returns it rather than the parent. When
   * attachToParent is true the root is added with addView, so parent must then be non-null.
   */
  @NonNull
  public static RecordHeartbeatStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_record_heartbeat_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordHeartbeatStep2Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      // Fails with ClassCastException if the root is not a ConstraintLayout, before any child
      // lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.record_heartbeat_step2_button;
      Button recordHeartbeatStep2Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep2Button == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step2_img;
      ImageView recordHeartbeatStep2Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep2Img == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step2_progress_bar;
      LinearProgressIndicator recordHeartbeatStep2ProgressBar =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep2ProgressBar == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step2_subtitle;
      TextView recordHeartbeatStep2Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep2Subtitle == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step2_title;
      TextView recordHeartbeatStep2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep2Title == null) {
        break missingId;
      }

      return new RecordHeartbeatStep2Binding((ConstraintLayout) rootView, container,
          recordHeartbeatStep2Button, recordHeartbeatStep2Img, recordHeartbeatStep2ProgressBar,
          recordHeartbeatStep2Subtitle, recordHeartbeatStep2Title);
    }
    // id is left at the lookup that failed. For instance, with the button present but the image
    // absent, the progress bar, subtitle and title are skipped and the image's resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
