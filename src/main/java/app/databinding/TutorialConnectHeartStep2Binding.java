/*
 * Binds one tutorial screen layout to typed fields for its root and four required children: an
 * animation view, a progress bar, a subtitle and a title. Unlike the neighbouring step layouts, it
 * looks up no button. inflate builds the tree from the layout resource and hands it to bind. bind
 * checks the children in a fixed order and throws at the first gap, so a returned binding always
 * holds every reference, and the references stay fixed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Only bind can create instances, after confirming every view exists.
 */
public final class TutorialConnectHeartStep2Binding implements ViewBinding {
  /**
   * The same object as container. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView connectHeartStep2Anim;

  @NonNull
  public final LinearProgressIndicator connectHeartStep2ProgressBar;

  @NonNull
  public final TextView connectHeartStep2Subtitle;

  @NonNull
  public final TextView connectHeartStep2Title;

  @NonNull
  public final ConstraintLayout container;

  private TutorialConnectHeartStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView connectHeartStep2Anim,
      @NonNull LinearProgressIndicator connectHeartStep2ProgressBar,
      @NonNull TextView connectHeartStep2Subtitle, @NonNull TextView connectHeartStep2Title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.connectHeartStep2Anim = connectHeartStep2Anim;
    this.connectHeartStep2ProgressBar = connectHeartStep2ProgressBar;
    this.connectHeartStep2Subtitle = connectHeartStep2Subtitle;
    this.connectHeartStep2Title = connectHeartStep2Title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialConnectHeartStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialConnectHeartStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. A parent passed in is used only for the root's layout
    // params, and attachment follows the flag below.
    View root = inflater.inflate(LayoutResources.fragment_tutorial_connect_heart_step2, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialConnectHeartStep2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search. A null result breaks out of the block with id still
    // naming that view, and the remaining lookups are skipped.
    missingId: {
      id = ViewIds.connect_heart_step2_anim;
      LottieAnimationView connectHeartStep2Anim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep2Anim == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step2_progress_bar;
      LinearProgressIndicator connectHeartStep2ProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep2ProgressBar == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step2_subtitle;
      TextView connectHeartStep2Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep2Subtitle == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step2_title;
      TextView connectHeartStep2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep2Title == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of the layout is not a ConstraintLayout. The
      // result is the same object passed as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TutorialConnectHeartStep2Binding((ConstraintLayout) rootView,
          connectHeartStep2Anim, connectHeartStep2ProgressBar, connectHeartStep2Subtitle,
          connectHeartStep2Title, container);
    }
    // For example, with the subtitle missing, the anim and progress bar lookups succeed, id ends
    // as connect_heart_step2_subtitle, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
