/*
 * Binds the wake-up try layout: an image, two text views and an included section that gets its own
 * NextTutorialBinding, all as final fields under a ConstraintLayout root. inflate builds the
 * layout and calls bind, which resolves each child in order and throws naming the first missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;

public final class WakeUpTryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageLessonCompleted;

  /**
   * A nested binding, not a view: bind builds it from the included subtree found under
   * next_tutorial.
   */
  @NonNull
  public final NextTutorialBinding nextTutorial;

  @NonNull
  public final TextView textWakeUpTryDescription;

  @NonNull
  public final TextView textWakeUpTryTitle;

  private WakeUpTryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageLessonCompleted, @NonNull NextTutorialBinding nextTutorial,
      @NonNull TextView textWakeUpTryDescription, @NonNull TextView textWakeUpTryTitle) {
    this.rootView = rootView;
    this.imageLessonCompleted = imageLessonCompleted;
    this.nextTutorial = nextTutorial;
    this.textWakeUpTryDescription = textWakeUpTryDescription;
    this.textWakeUpTryTitle = textWakeUpTryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WakeUpTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WakeUpTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, so a true flag needs a non-null parent; the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.fragment_wake_up_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeUpTryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_lesson_completed;
      AppCompatImageView imageLessonCompleted =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLessonCompleted == null) {
        break missingId;
      }

      id = R.id.next_tutorial;
      // Fetched as a plain View, since it is handed to NextTutorialBinding.bind rather than stored
      // directly.
      View nextTutorial = ViewBindings.findChildViewById(rootView, id);
      if (nextTutorial == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, and the lookups after it do not
      // run.
      NextTutorialBinding binding_nextTutorial = NextTutorialBinding.bind(nextTutorial);

      id = R.id.text_wake_up_try_description;
      TextView textWakeUpTryDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWakeUpTryDescription == null) {
        break missingId;
      }

      id = R.id.text_wake_up_try_title;
      TextView textWakeUpTryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWakeUpTryTitle == null) {
        break missingId;
      }

      return new WakeUpTryBinding((ConstraintLayout) rootView, imageLessonCompleted,
          binding_nextTutorial, textWakeUpTryDescription, textWakeUpTryTitle);
    }
    // If image_lesson_completed and next_tutorial are found but text_wake_up_try_description is
    // not, id holds that description id and the message names it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
