/*
 * Wraps the tutorial_item layout, exposing its root ConstraintLayout, a play button, an image and
 * two text views as final typed fields. inflate ends in bind, which looks up the four children in
 * order and throws NullPointerException naming the first absent one. AddPartnersItemBinding looks
 * up the same play button id, which causes no conflict because each lookup is limited to the given
 * root.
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

public final class TutorialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonPlayTutorial;

  @NonNull
  public final TextView topLabel;

  @NonNull
  public final AppCompatImageView tutorialImage;

  @NonNull
  public final TextView tutorialTitle;

  private TutorialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonPlayTutorial, @NonNull TextView topLabel,
      @NonNull AppCompatImageView tutorialImage, @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.buttonPlayTutorial = buttonPlayTutorial;
    this.topLabel = topLabel;
    this.tutorialImage = tutorialImage;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflater returns the new root. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tutorial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is button_play_tutorial, top_label, tutorial_image, tutorial_title. If
      // both top_label and tutorial_title are absent, only top_label is reported.
      id = R.id.button_play_tutorial;
      AppCompatImageButton buttonPlayTutorial = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayTutorial == null) {
        break missingId;
      }

      id = R.id.top_label;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      id = R.id.tutorial_image;
      AppCompatImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this cast is reached only when all four children
      // exist.
      return new TutorialItemBinding((ConstraintLayout) rootView, buttonPlayTutorial, topLabel,
          tutorialImage, tutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
