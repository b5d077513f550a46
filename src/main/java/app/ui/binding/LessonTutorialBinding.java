/*
 * Binds the lesson_tutorial layout, giving typed access to an image, a title, a description and
 * the next_tutorial subtree wrapped in its own NextTutorialBinding. The inflate overloads inflate
 * the layout and delegate to bind. bind checks each child in turn and constructs the binding only
 * when none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LessonTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLessonCompleted;

  /**
   * A nested binding built from the view found under next_tutorial, so callers reach the included
   * layout's views through it.
   */
  @NonNull
  public final NextTutorialBinding nextTutorial;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private LessonTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLessonCompleted, @NonNull NextTutorialBinding nextTutorial,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageLessonCompleted = imageLessonCompleted;
    this.nextTutorial = nextTutorial;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself. Attaching,
    // when asked, is done by addView, which needs a non-null parent.
    View view = inflater.inflate(R.layout.lesson_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LessonTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.image_lesson_completed;
      ImageView imageLessonCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imageLessonCompleted == null) {
        break missingId;
      }

      id = R.id.next_tutorial;
      View nextTutorial = ViewBindings.findChildViewById(rootView, id);
      if (nextTutorial == null) {
        break missingId;
      }
      // Bound right after its null check and before the text views are looked up. An exception
      // thrown inside it therefore preempts any report of missing text views.
      NextTutorialBinding binding_nextTutorial = NextTutorialBinding.bind(nextTutorial);

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LessonTutorialBinding((ConstraintLayout) rootView, imageLessonCompleted,
          binding_nextTutorial, textDescription, textTitle);
    }
    // The message carries the resource name, not the number, e.g. package:id/text_title when the
    // title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
