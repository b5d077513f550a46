/*
 * Gives typed access to the lesson_completed_2 layout: an image, two texts, and a nested
 * NextTutorialBinding built from an included child view. bind finds each child under the
 * ConstraintLayout root in order and binds the nested part as soon as its view is found. It
 * returns an instance only when all four are present; otherwise it throws naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LessonCompletedBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLessonCompleted;

  /**
   * Holds a binding rather than a view: it wraps the child found at R.id.next_tutorial, and that
   * child's own views are reached through it.
   */
  @NonNull
  public final NextTutorialBinding nextTutorial;

  @NonNull
  public final TextView textSendTouchTryDescription;

  @NonNull
  public final TextView textSendTouchTryTitle;

  private LessonCompletedBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLessonCompleted, @NonNull NextTutorialBinding nextTutorial,
      @NonNull TextView textSendTouchTryDescription, @NonNull TextView textSendTouchTryTitle) {
    this.rootView = rootView;
    this.imageLessonCompleted = imageLessonCompleted;
    this.nextTutorial = nextTutorial;
    this.textSendTouchTryDescription = textSendTouchTryDescription;
    this.textSendTouchTryTitle = textSendTouchTryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonCompletedBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_lesson_completed;
      ImageView imageLessonCompleted = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_lesson_completed);
      if (imageLessonCompleted != null) {
        id = R.id.next_tutorial;
        // Looked up as a plain View because it is handed straight to NextTutorialBinding.bind
        // rather than stored.
        View nextTutorial = ViewBindings.findChildViewById(rootView, R.id.next_tutorial);
        if (nextTutorial != null) {
          // The nested bind runs before the two text lookups, so any exception it throws
          // propagates from here and the texts are never checked.
          NextTutorialBinding binding_nextTutorial = NextTutorialBinding.bind(nextTutorial);
          // id moves on only after the nested bind has returned, so a failure inside it is not
          // reported through the missingId message below.
          id = R.id.text_send_touch_try_description;
          TextView textSendTouchTryDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_send_touch_try_description);
          if (textSendTouchTryDescription != null) {
            id = R.id.text_send_touch_try_title;
            TextView textSendTouchTryTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_send_touch_try_title);
            if (textSendTouchTryTitle != null) {
              return new LessonCompletedBinding2((ConstraintLayout) rootView,
                  imageLessonCompleted, binding_nextTutorial, textSendTouchTryDescription,
                  textSendTouchTryTitle);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LessonCompletedBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonCompletedBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that parent can still provide layout params when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.lesson_completed_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
