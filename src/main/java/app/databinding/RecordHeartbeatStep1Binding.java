/*
 * Wraps the fragment_tutorial_record_heartbeat_step1 layout in an object whose public fields point
 * at its button, image, progress bar, subtitle and title, plus the root as container. The inflate
 * overloads create the root and pass it to bind. bind resolves the five children by ID and calls
 * the private constructor only if all are found; otherwise it throws. Callers read views from the
 * fields and add getRoot to the screen.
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

public final class RecordHeartbeatStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, obtained by casting in bind rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button recordHeartbeatStep1Button;

  @NonNull
  public final ImageView recordHeartbeatStep1Img;

  @NonNull
  public final LinearProgressIndicator recordHeartbeatStep1ProgressBar;

  @NonNull
  public final TextView recordHeartbeatStep1Subtitle;

  @NonNull
  public final TextView recordHeartbeatStep1Title;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever left null.
   */
  private RecordHeartbeatStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button recordHeartbeatStep1Button,
      @NonNull ImageView recordHeartbeatStep1Img,
      @NonNull LinearProgressIndicator recordHeartbeatStep1ProgressBar,
      @NonNull TextView recordHeartbeatStep1Subtitle, @NonNull TextView recordHeartbeatStep1Title) {
    this.rootView = rootView;
    this.container = container;
    this.recordHeartbeatStep1Button = recordHeartbeatStep1Button;
    this.recordHeartbeatStep1Img = recordHeartbeatStep1Img;
    this.recordHeartbeatStep1ProgressBar = recordHeartbeatStep1ProgressBar;
    this.recordHeartbeatStep1Subtitle = recordHeartbeatStep1Subtitle;
    this.recordHeartbeatStep1Title = recordHeartbeatStep1Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static RecordHeartbeatStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so that inflate returns the root itself. Attaching is then
   * done by addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static RecordHeartbeatStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_record_heartbeat_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordHeartbeatStep1Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.record_heartbeat_step1_button;
      Button recordHeartbeatStep1Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep1Button == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step1_img;
      ImageView recordHeartbeatStep1Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep1Img == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step1_progress_bar;
      LinearProgressIndicator recordHeartbeatStep1ProgressBar =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep1ProgressBar == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step1_subtitle;
      TextView recordHeartbeatStep1Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep1Subtitle == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step1_title;
      TextView recordHeartbeatStep1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep1Title == null) {
        break missingId;
      }

      return new RecordHeartbeatStep1Binding((ConstraintLayout) rootView, container,
          recordHeartbeatStep1Button, recordHeartbeatStep1Img, recordHeartbeatStep1ProgressBar,
          recordHeartbeatStep1Subtitle, recordHeartbeatStep1Title);
    }
    // id is the ID whose lookup came back null. If the image exists but the progress bar does not,
    // the subtitle and title are never searched, and the progress bar's resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
