/*
 * Binds one tutorial screen layout to typed fields for its root and five required children: an
 * animation view, a button, a progress bar, a subtitle and a title. inflate creates the view tree
 * from the layout resource and routes it through bind. bind looks each child up once in a fixed
 * order and throws on the first one that is absent. Every field of a returned binding is therefore
 * non-null, and none is reassigned after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutResources;
import app.ids.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * bind is the only caller of the private constructor, so the null checks always run before an
 * instance exists.
 */
public final class TutorialConnectHeartStep1Binding implements ViewBinding {
  /**
   * Also exposed as container, since both refer to the same view. getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LottieAnimationView, unlike the static image the battery bindings hold, and required just
   * like the other children.
   */
  @NonNull
  public final LottieAnimationView connectHeartStep1Anim;

  @NonNull
  public final Button connectHeartStep1Button;

  @NonNull
  public final LinearProgressIndicator connectHeartStep1ProgressBar;

  @NonNull
  public final TextView connectHeartStep1Subtitle;

  @NonNull
  public final TextView connectHeartStep1Title;

  @NonNull
  public final ConstraintLayout container;

  private TutorialConnectHeartStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView connectHeartStep1Anim, @NonNull Button connectHeartStep1Button,
      @NonNull LinearProgressIndicator connectHeartStep1ProgressBar,
      @NonNull TextView connectHeartStep1Subtitle, @NonNull TextView connectHeartStep1Title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.connectHeartStep1Anim = connectHeartStep1Anim;
    this.connectHeartStep1Button = connectHeartStep1Button;
    this.connectHeartStep1ProgressBar = connectHeartStep1ProgressBar;
    this.connectHeartStep1Subtitle = connectHeartStep1Subtitle;
    this.connectHeartStep1Title = connectHeartStep1Title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialConnectHeartStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params do not come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialConnectHeartStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only provides layout params, and
    // the attach decision comes from the flag below.
    View root = inflater.inflate(LayoutResources.fragment_tutorial_connect_heart_step1, parent, false);
    // When true, parent cannot be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialConnectHeartStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id happens before its search, so breaking out of this block hands the
    // error path the id of the view that came back null. Later lookups are not attempted.
    missingId: {
      id = ViewIds.connect_heart_step1_anim;
      LottieAnimationView connectHeartStep1Anim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep1Anim == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step1_button;
      Button connectHeartStep1Button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep1Button == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step1_progress_bar;
      LinearProgressIndicator connectHeartStep1ProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep1ProgressBar == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step1_subtitle;
      TextView connectHeartStep1Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep1Subtitle == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step1_title;
      TextView connectHeartStep1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep1Title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException. Otherwise
      // container is the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TutorialConnectHeartStep1Binding((ConstraintLayout) rootView,
          connectHeartStep1Anim, connectHeartStep1Button, connectHeartStep1ProgressBar,
          connectHeartStep1Subtitle, connectHeartStep1Title, container);
    }
    // For example, if the animation view is missing, the very first lookup breaks with id equal to
    // connect_heart_step1_anim, and no other view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
