/*
 * Collects the views of the fragment_tutorial_send_ask_heartbeat_step2 layout into final fields:
 * an image, a primary button, a progress indicator, a subtitle and a title. The ConstraintLayout
 * root is kept privately and also as container. inflate creates the root and calls bind, which
 * looks up the five children by ID, image first. bind builds an instance only if every child is
 * found; otherwise it throws and no object exists.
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

public final class SendAskHeartbeatStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind casts it rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView sendAskHeartbeatStep2Img;

  @NonNull
  public final Button sendAskHeartbeatStep2PrimaryButton;

  @NonNull
  public final LinearProgressIndicator sendAskHeartbeatStep2ProgressBar;

  @NonNull
  public final TextView sendAskHeartbeatStep2Subtitle;

  @NonNull
  public final TextView sendAskHeartbeatStep2Title;

  /**
   * bind is the only caller, so each argument has already passed a null check.
   */
  private SendAskHeartbeatStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView sendAskHeartbeatStep2Img,
      @NonNull Button sendAskHeartbeatStep2PrimaryButton,
      @NonNull LinearProgressIndicator sendAskHeartbeatStep2ProgressBar,
      @NonNull TextView sendAskHeartbeatStep2Subtitle, @NonNull TextView sendAskHeartbeatStep2Title) {
    this.rootView = rootView;
    this.container = container;
    this.sendAskHeartbeatStep2Img = sendAskHeartbeatStep2Img;
    this.sendAskHeartbeatStep2PrimaryButton = sendAskHeartbeatStep2PrimaryButton;
    this.sendAskHeartbeatStep2ProgressBar = sendAskHeartbeatStep2ProgressBar;
    this.sendAskHeartbeatStep2Subtitle = sendAskHeartbeatStep2Subtitle;
    this.sendAskHeartbeatStep2Title = sendAskHeartbeatStep2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is inflated without a container's layout params and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static SendAskHeartbeatStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, inflate always returns the new root, which is then added to parent
   * only on request. parent must therefore be non-null when attachToParent is true.
   */
  @NonNull
  public static SendAskHeartbeatStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_send_ask_heartbeat_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendAskHeartbeatStep2Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      // A root of any other type fails this cast with ClassCastException before a single child is
      // searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.send_ask_heartbeat_step2_img;
      ImageView sendAskHeartbeatStep2Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep2Img == null) {
        break missingId;
      }

      id = R.id.send_ask_heartbeat_step2_primary_button;
      Button sendAskHeartbeatStep2PrimaryButton =
          (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep2PrimaryButton == null) {
        break missingId;
      }

      id = R.id.send_ask_heartbeat_step2_progress_bar;
      LinearProgressIndicator sendAskHeartbeatStep2ProgressBar =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep2ProgressBar == null) {
        break missingId;
      }

      id = R.id.send_ask_heartbeat_step2_subtitle;
      TextView sendAskHeartbeatStep2Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep2Subtitle == null) {
        break missingId;
      }

      id = R.id.send_ask_heartbeat_step2_title;
      TextView sendAskHeartbeatStep2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAskHeartbeatStep2Title == null) {
        break missingId;
      }

      return new SendAskHeartbeatStep2Binding((ConstraintLayout) rootView, container,
          sendAskHeartbeatStep2Img, sendAskHeartbeatStep2PrimaryButton,
          sendAskHeartbeatStep2ProgressBar, sendAskHeartbeatStep2Subtitle,
          sendAskHeartbeatStep2Title);
    }
    // id marks the lookup that failed. If the image is found but the primary button is not, the
    // remaining three IDs go unchecked and the button's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
