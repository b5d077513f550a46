/*
 * Gives typed access to the lets_train layout: a tutorial image button and two text views under a
 * ConstraintLayout root. Inflating and binding are separate, so a caller can either create the
 * tree or bind one that already exists. Both paths end in bind, which checks three ids in a fixed
 * order before constructing.
 */
package app.ui.binding;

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

import com.quabenor.solvera.R;

public final class LetsTrainBinding implements ViewBinding {
  /**
   * bind casts the bound root to ConstraintLayout and stores it here, so getRoot returns exactly
   * the view that was bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonPlayTutorial;

  @NonNull
  public final TextView textLessonNumber;

  @NonNull
  public final TextView textLetsTrainTitle;

  private LetsTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonPlayTutorial, @NonNull TextView textLessonNumber,
      @NonNull TextView textLetsTrainTitle) {
    this.rootView = rootView;
    this.buttonPlayTutorial = buttonPlayTutorial;
    this.textLessonNumber = textLessonNumber;
    this.textLetsTrainTitle = textLetsTrainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetsTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetsTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params. When attachToParent is true, the addView below
    // runs, and parent must not be null.
    View root = inflater.inflate(R.layout.lets_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetsTrainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_play_tutorial;
      AppCompatImageButton buttonPlayTutorial = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayTutorial == null) {
        break missingId;
      }

      id = R.id.text_lesson_number;
      TextView textLessonNumber = ViewBindings.findChildViewById(rootView, id);
      if (textLessonNumber == null) {
        break missingId;
      }

      id = R.id.text_lets_train_title;
      TextView textLetsTrainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLetsTrainTitle == null) {
        break missingId;
      }

      return new LetsTrainBinding((ConstraintLayout) rootView, buttonPlayTutorial,
          textLessonNumber, textLetsTrainTitle);
    }
    // Reached only through a break, so id names the child that was absent. getResourceName expands
    // it to the full resource name for the message: for example, one ending in text_lesson_number
    // when the button was found but that text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
