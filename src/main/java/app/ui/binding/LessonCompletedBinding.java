/*
 * Binds the lesson_completed layout, exposing an animation view, two text views and the
 * next_tutorial subtree as a nested NextTutorialBinding. bind checks the children in declaration
 * order and builds the nested binding as soon as its root view is found. The outer binding is
 * therefore created only after both levels have been bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LessonCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imageLessonCompleted;

  /**
   * Held as a nested binding rather than a View, so the included layout's children are reached
   * through it instead of by searching this root.
   */
  @NonNull
  public final NextTutorialBinding nextTutorial;

  @NonNull
  public final TextView textKeepCloseTryDescription;

  @NonNull
  public final TextView textKeepCloseTryTitle;

  private LessonCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imageLessonCompleted, @NonNull NextTutorialBinding nextTutorial,
      @NonNull TextView textKeepCloseTryDescription, @NonNull TextView textKeepCloseTryTitle) {
    this.rootView = rootView;
    this.imageLessonCompleted = imageLessonCompleted;
    this.nextTutorial = nextTutorial;
    this.textKeepCloseTryDescription = textKeepCloseTryDescription;
    this.textKeepCloseTryTitle = textKeepCloseTryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it. The later addView requires a
    // non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.lesson_completed, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LessonCompletedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so the message after this block names
    // whichever view was missing first.
    missingId: {
      id = R.id.image_lesson_completed;
      LottieAnimationView imageLessonCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imageLessonCompleted == null) {
        break missingId;
      }

      id = R.id.next_tutorial;
      // Looked up as a plain View because only its subtree matters here. The null check runs
      // before the nested bind, so a missing include is reported under next_tutorial.
      View nextTutorial = ViewBindings.findChildViewById(rootView, id);
      if (nextTutorial == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it propagates straight out of
      // this method instead of reaching the message below.
      NextTutorialBinding binding_nextTutorial = NextTutorialBinding.bind(nextTutorial);

      id = R.id.text_keep_close_try_description;
      TextView textKeepCloseTryDescription = ViewBindings.findChildViewById(rootView, id);
      if (textKeepCloseTryDescription == null) {
        break missingId;
      }

      id = R.id.text_keep_close_try_title;
      TextView textKeepCloseTryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textKeepCloseTryTitle == null) {
        break missingId;
      }

      return new LessonCompletedBinding((ConstraintLayout) rootView, imageLessonCompleted,
          binding_nextTutorial, textKeepCloseTryDescription, textKeepCloseTryTitle);
    }
    // Converts the failing id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
