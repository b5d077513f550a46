/*
 * Binds the views of the fragment_tutorial_record_heartbeat_step3 layout to typed final fields, so
 * callers can reach them without repeated lookups. Either inflate overload produces the root view
 * and hands it to bind. bind resolves eight child views by ID under a ConstraintLayout root and
 * only then calls the private constructor. A finished instance therefore holds a non-null
 * reference to every view, and getRoot returns the same layout object that is stored in container.
 * If any ID is absent, no instance is created and bind throws instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeartTutorialLessonCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns it the root cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView heartTutorialLessonCompleteDetailText;

  @NonNull
  public final TextView heartTutorialLessonCompleteMainText;

  @NonNull
  public final AppCompatImageButton heartTutorialLessonCompleteNextLesson;

  @NonNull
  public final ImageView recordHeartbeatStep3Img;

  @NonNull
  public final ConstraintLayout recordHeartbeatStep3NextLessonCl;

  @NonNull
  public final LinearProgressIndicator recordHeartbeatStep3ProgressBar;

  @NonNull
  public final TextView recordHeartbeatStep3Subtitle;

  @NonNull
  public final TextView recordHeartbeatStep3Title;

  /**
   * Private so that bind is the only route to an instance; it stores exactly the references bind
   * resolved.
   */
  private HeartTutorialLessonCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull TextView heartTutorialLessonCompleteDetailText,
      @NonNull TextView heartTutorialLessonCompleteMainText,
      @NonNull AppCompatImageButton heartTutorialLessonCompleteNextLesson,
      @NonNull ImageView recordHeartbeatStep3Img,
      @NonNull ConstraintLayout recordHeartbeatStep3NextLessonCl,
      @NonNull LinearProgressIndicator recordHeartbeatStep3ProgressBar,
      @NonNull TextView recordHeartbeatStep3Subtitle, @NonNull TextView recordHeartbeatStep3Title) {
    this.rootView = rootView;
    this.container = container;
    this.heartTutorialLessonCompleteDetailText = heartTutorialLessonCompleteDetailText;
    this.heartTutorialLessonCompleteMainText = heartTutorialLessonCompleteMainText;
    this.heartTutorialLessonCompleteNextLesson = heartTutorialLessonCompleteNextLesson;
    this.recordHeartbeatStep3Img = recordHeartbeatStep3Img;
    this.recordHeartbeatStep3NextLessonCl = recordHeartbeatStep3NextLessonCl;
    this.recordHeartbeatStep3ProgressBar = recordHeartbeatStep3ProgressBar;
    this.recordHeartbeatStep3Subtitle = recordHeartbeatStep3Subtitle;
    this.recordHeartbeatStep3Title = recordHeartbeatStep3Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static HeartTutorialLessonCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate hands back the root itself, and attaching happens by
   * addView only when requested. That call needs a non-null parent. A parent given without
   * attaching still supplies the layout params the root is built with.
   */
  @NonNull
  public static HeartTutorialLessonCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_record_heartbeat_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartTutorialLessonCompleteBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException. A child found under an ID but of another type fails its own cast the
      // same way.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.heart_tutorial_lesson_complete_detail_text;
      TextView heartTutorialLessonCompleteDetailText =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartTutorialLessonCompleteDetailText == null) {
        break missingId;
      }

      id = R.id.heart_tutorial_lesson_complete_main_text;
      TextView heartTutorialLessonCompleteMainText =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartTutorialLessonCompleteMainText == null) {
        break missingId;
      }

      id = R.id.heart_tutorial_lesson_complete_next_lesson;
      AppCompatImageButton heartTutorialLessonCompleteNextLesson =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (heartTutorialLessonCompleteNextLesson == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step3_img;
      ImageView recordHeartbeatStep3Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep3Img == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step3_next_lesson_cl;
      ConstraintLayout recordHeartbeatStep3NextLessonCl =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep3NextLessonCl == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step3_progress_bar;
      LinearProgressIndicator recordHeartbeatStep3ProgressBar =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep3ProgressBar == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step3_subtitle;
      TextView recordHeartbeatStep3Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep3Subtitle == null) {
        break missingId;
      }

      id = R.id.record_heartbeat_step3_title;
      TextView recordHeartbeatStep3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordHeartbeatStep3Title == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, which is what keeps every @NonNull
      // field true.
      return new HeartTutorialLessonCompleteBinding((ConstraintLayout) rootView, container,
          heartTutorialLessonCompleteDetailText, heartTutorialLessonCompleteMainText,
          heartTutorialLessonCompleteNextLesson, recordHeartbeatStep3Img,
          recordHeartbeatStep3NextLessonCl, recordHeartbeatStep3ProgressBar,
          recordHeartbeatStep3Subtitle, recordHeartbeatStep3Title);
    }
    // id still holds the ID that came back null. If the main text is found but the next-lesson
    // button is not, the image, progress bar, subtitle and title are never searched, and the
    // button's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
