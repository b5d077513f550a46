/*
 * Binds one tutorial screen layout to typed fields for its root and eight required children. Those
 * children include an animation view, a progress bar, texts, a nested ConstraintLayout and an
 * image button. inflate creates the view tree from the layout resource and routes it to bind. bind
 * looks up each child once, in the order the constructor receives them, and throws on the first
 * one missing. The root cast falls in the middle of that sequence rather than at the end. Once a
 * binding is returned, all of its references are non-null and fixed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutResources;
import app.ids.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Creation goes only through bind, so every field has passed a null check and the root cast before
 * a caller sees an instance.
 */
public final class TutorialConnectHeartStep3Binding implements ViewBinding {
  /**
   * The same view as container, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView connectHeartStep3Anim;

  /**
   * A ConstraintLayout nested inside the root, distinct from container, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout connectHeartStep3NextLessonCl;

  @NonNull
  public final LinearProgressIndicator connectHeartStep3ProgressBar;

  @NonNull
  public final TextView connectHeartStep3Subtitle;

  @NonNull
  public final TextView connectHeartStep3Title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * These three views are looked up after the root cast, so they are checked only if the root is a
   * ConstraintLayout.
   */
  @NonNull
  public final TextView heartTutorialLessonCompleteDetailText;

  @NonNull
  public final TextView heartTutorialLessonCompleteMainText;

  @NonNull
  public final AppCompatImageButton heartTutorialLessonCompleteNextLesson;

  private TutorialConnectHeartStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView connectHeartStep3Anim,
      @NonNull ConstraintLayout connectHeartStep3NextLessonCl,
      @NonNull LinearProgressIndicator connectHeartStep3ProgressBar,
      @NonNull TextView connectHeartStep3Subtitle, @NonNull TextView connectHeartStep3Title,
      @NonNull ConstraintLayout container,
      @NonNull TextView heartTutorialLessonCompleteDetailText,
      @NonNull TextView heartTutorialLessonCompleteMainText,
      @NonNull AppCompatImageButton heartTutorialLessonCompleteNextLesson) {
    this.rootView = rootView;
    this.connectHeartStep3Anim = connectHeartStep3Anim;
    this.connectHeartStep3NextLessonCl = connectHeartStep3NextLessonCl;
    this.connectHeartStep3ProgressBar = connectHeartStep3ProgressBar;
    this.connectHeartStep3Subtitle = connectHeartStep3Subtitle;
    this.connectHeartStep3Title = connectHeartStep3Title;
    this.container = container;
    this.heartTutorialLessonCompleteDetailText = heartTutorialLessonCompleteDetailText;
    this.heartTutorialLessonCompleteMainText = heartTutorialLessonCompleteMainText;
    this.heartTutorialLessonCompleteNextLesson = heartTutorialLessonCompleteNextLesson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialConnectHeartStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialConnectHeartStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent supplies only layout params, and the root is
    // added to it only when the flag below asks.
    View root = inflater.inflate(LayoutResources.fragment_tutorial_connect_heart_step3, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialConnectHeartStep3Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search. A break from this block passes that id to the error
    // path, and every later lookup and the root cast are skipped.
    missingId: {
      id = ViewIds.connect_heart_step3_anim;
      LottieAnimationView connectHeartStep3Anim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep3Anim == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step3_next_lesson_cl;
      ConstraintLayout connectHeartStep3NextLessonCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep3NextLessonCl == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step3_progress_bar;
      LinearProgressIndicator connectHeartStep3ProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep3ProgressBar == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step3_subtitle;
      TextView connectHeartStep3Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep3Subtitle == null) {
        break missingId;
      }

      id = ViewIds.connect_heart_step3_title;
      TextView connectHeartStep3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectHeartStep3Title == null) {
        break missingId;
      }

      // This cast sits between the lookups. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here, before the three views below are searched, so their
      // absence would go unreported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The remaining lookups follow the same rule: store id first, then break if the view is
      // absent.
      id = ViewIds.heart_tutorial_lesson_complete_detail_text;
      TextView heartTutorialLessonCompleteDetailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartTutorialLessonCompleteDetailText == null) {
        break missingId;
      }

      id = ViewIds.heart_tutorial_lesson_complete_main_text;
      TextView heartTutorialLessonCompleteMainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartTutorialLessonCompleteMainText == null) {
        break missingId;
      }

      id = ViewIds.heart_tutorial_lesson_complete_next_lesson;
      AppCompatImageButton heartTutorialLessonCompleteNextLesson = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (heartTutorialLessonCompleteNextLesson == null) {
        break missingId;
      }

      return new TutorialConnectHeartStep3Binding((ConstraintLayout) rootView,
          connectHeartStep3Anim, connectHeartStep3NextLessonCl, connectHeartStep3ProgressBar,
          connectHeartStep3Subtitle, connectHeartStep3Title, container,
          heartTutorialLessonCompleteDetailText, heartTutorialLessonCompleteMainText,
          heartTutorialLessonCompleteNextLesson);
    }
    // For example, if only the next-lesson button is missing, all earlier lookups and the cast
    // succeed, id ends as heart_tutorial_lesson_complete_next_lesson, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
