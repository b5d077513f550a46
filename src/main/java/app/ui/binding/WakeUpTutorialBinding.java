/*
 * Provides typed references to the wake_up_tutorial layout: a play button, a bond image, a lesson
 * number and a title under a ConstraintLayout root. The inflate overloads create the view tree and
 * hand its root to bind. bind resolves the four children by ID in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class WakeUpTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonPlayTutorial;

  @NonNull
  public final AppCompatImageView imageWakeUpBond;

  @NonNull
  public final TextView textLessonNumber;

  @NonNull
  public final TextView textWakeUpTitle;

  private WakeUpTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonPlayTutorial,
      @NonNull AppCompatImageView imageWakeUpBond, @NonNull TextView textLessonNumber,
      @NonNull TextView textWakeUpTitle) {
    this.rootView = rootView;
    this.buttonPlayTutorial = buttonPlayTutorial;
    this.imageWakeUpBond = imageWakeUpBond;
    this.textLessonNumber = textLessonNumber;
    this.textWakeUpTitle = textWakeUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WakeUpTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root has no container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WakeUpTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below instead of the inflater. It runs only when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.wake_up_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeUpTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id ahead of each lookup means a break from this labeled block leaves id on the
    // first missing view.
    missingId: {
      id = R.id.button_play_tutorial;
      AppCompatImageButton buttonPlayTutorial = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayTutorial == null) {
        break missingId;
      }

      id = R.id.image_wake_up_bond;
      AppCompatImageView imageWakeUpBond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageWakeUpBond == null) {
        break missingId;
      }

      id = R.id.text_lesson_number;
      TextView textLessonNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLessonNumber == null) {
        break missingId;
      }

      id = R.id.text_wake_up_title;
      TextView textWakeUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWakeUpTitle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element and throws ClassCastException for any
      // other type.
      return new WakeUpTutorialBinding((ConstraintLayout) rootView, buttonPlayTutorial,
          imageWakeUpBond, textLessonNumber, textWakeUpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message combines the fixed prefix with the resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
