/*
 * Exposes the views of the fragment_tutorial_send_ask_heartbeat_step1 layout as final fields:
 * button, image, progress indicator, subtitle, title, and the root as container. Both inflate
 * overloads end in bind. bind resolves the five children by ID in a fixed order and calls the
 * private constructor only once all are found. A missing ID aborts with an exception instead of
 * yielding a partial object.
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

public final class SendAskHeartbeatStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root, cast once in bind, not to a separate view; changes made through it affect
   * the same layout getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button sendAskHeartbeatStep1Button;

  @NonNull
  public final ImageView sendAskHeartbeatStep1Img;

  @NonNull
  public final LinearProgressIndicator sendAskHeartbeatStep1ProgressBar;

  @NonNull
  public final TextView sendAskHeartbeatStep1Subtitle;

  @NonNull
  public final TextView sendAskHeartbeatStep1Title;

  /**
   * Callable only from bind, which passes it views it has already checked for null.
   */
  private SendAskHeartbeatStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button sendAskHeartbeatStep1Button,
      @NonNull ImageView sendAskHeartbeatStep1Img,
      @NonNull LinearProgressIndicator sendAskHeartbeatStep1ProgressBar,
      @NonNull TextView sendAskHeartbeatStep1Subtitle, @NonNull TextView sendAskHeartbeatStep1Title) {
    this.rootView = rootView;
    this.container = container;
    this.sendAskHeartbeatStep1Button = sendAskHeartbeatStep1Button;
    this.sendAskHeartbeatStep1Img = sendAskHeartbeatStep1Img;
    this.sendAskHeartbeatStep1ProgressBar = sendAskHeartbeatStep1ProgressBar;
    this.sendAskHeartbeatStep1Subtitle = sendAskHeartbeatStep1Subtitle;
    this.sendAskHeartbeatStep1Title = sendAskHeartbeatStep1Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment, so the caller must place getRoot
   * in a hierarchy.
   */
  @NonNull
  public static SendAskHeartbeatStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the result is the root, then attaches it by hand if asked. A
   * null parent with attachToParent true fails at addView. A non-null parent also shapes the
   * root's layout params.
   */
  @NonNull
  public static SendAskHeartbeatStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_send_ask_heartbeat_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendAskHeartbeatStep1Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      // This cast checks the root type before any lookup, so a non-ConstraintLayout root throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.send_ask_heartbeat_step1_button;
      Button sendAskHeartbeatStep1Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep1Button == null) {
        break missingId;
      }

      id = R.id.send_ask_heartbeat_step1_img;
      ImageView sendAskHeartbeatStep1Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep1Img == null) {
        break missingId;
      }

      id = R.id.send_ask_heartbeat_step1_progress_bar;
      LinearProgressIndicator sendAskHeartbeatStep1ProgressBar =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep1ProgressBar == null) {
        break missingId;
      }

      id = R.id.send_ask_heartbeat_step1_subtitle;
      TextView sendAskHeartbeatStep1Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep1Subtitle == null) {
        break missingId;
      }

      id = R.id.send_ask_heartbeat_step1_title;
      TextView sendAskHeartbeatStep1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep1Title == null) {
        break missingId;
      }

      return new SendAskHeartbeatStep1Binding((ConstraintLayout) rootView, container,
          sendAskHeartbeatStep1Button, sendAskHeartbeatStep1Img, sendAskHeartbeatStep1ProgressBar,
          sendAskHeartbeatStep1Subtitle, sendAskHeartbeatStep1Title);
    }
    // id is the last ID tried. If the button, image and progress bar exist but the subtitle does
    // not, the title is never searched and the subtitle's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
