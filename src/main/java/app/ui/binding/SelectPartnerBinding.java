/*
 * Binds the select_partner layout: a tutorial image button, an image, a lesson-number text and a
 * select-partner text under a ConstraintLayout root. Creation goes from inflate to bind to the
 * private constructor. bind checks the four ids in order and reports the first one absent.
 * LetsTrainBinding looks up the same id names, button_play_tutorial and text_lesson_number. Each
 * binding searches only under its own root, so the two never pick up each other's views.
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

public final class SelectPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonPlayTutorial;

  @NonNull
  public final AppCompatImageView imageSelectPartner;

  @NonNull
  public final TextView textLessonNumber;

  @NonNull
  public final TextView textSelectPartner;

  private SelectPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonPlayTutorial,
      @NonNull AppCompatImageView imageSelectPartner, @NonNull TextView textLessonNumber,
      @NonNull TextView textSelectPartner) {
    this.rootView = rootView;
    this.buttonPlayTutorial = buttonPlayTutorial;
    this.imageSelectPartner = imageSelectPartner;
    this.textLessonNumber = textLessonNumber;
    this.textSelectPartner = textSelectPartner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent used for layout params only. The manual addView
    // below runs when attachToParent is true and requires parent to be non-null.
    View root = inflater.inflate(R.layout.select_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPartnerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the id of the missing child. If the button
    // and image are found but text_lesson_number is not, the exception names text_lesson_number.
    missingId: {
      id = R.id.button_play_tutorial;
      AppCompatImageButton buttonPlayTutorial = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayTutorial == null) {
        break missingId;
      }

      id = R.id.image_select_partner;
      AppCompatImageView imageSelectPartner = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectPartner == null) {
        break missingId;
      }

      id = R.id.text_lesson_number;
      TextView textLessonNumber = ViewBindings.findChildViewById(rootView, id);
      if (textLessonNumber == null) {
        break missingId;
      }

      id = R.id.text_select_partner;
      TextView textSelectPartner = ViewBindings.findChildViewById(rootView, id);
      if (textSelectPartner == null) {
        break missingId;
      }

      return new SelectPartnerBinding((ConstraintLayout) rootView, buttonPlayTutorial,
          imageSelectPartner, textLessonNumber, textSelectPartner);
    }
    // Reached only by a break, never after a successful construction. getResourceName expands the
    // numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
