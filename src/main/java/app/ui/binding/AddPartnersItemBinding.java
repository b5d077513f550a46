/*
 * Wraps the add_partners_item layout so callers get its root ConstraintLayout and four child views
 * as typed fields instead of repeated lookups. Callers either inflate the layout through one of
 * the inflate methods, which end in bind, or pass an existing tree straight to bind. bind resolves
 * every child once, and the constructor only stores the results, so the fields never change.
 * LessonsTutorialsBinding also calls bind on an included copy of this layout.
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

public final class AddPartnersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonPlayTutorial;

  @NonNull
  public final AppCompatImageView imageAddPartners;

  @NonNull
  public final TextView textAddPartnersTitle;

  @NonNull
  public final TextView textLessonNumber;

  private AddPartnersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonPlayTutorial,
      @NonNull AppCompatImageView imageAddPartners, @NonNull TextView textAddPartnersTitle,
      @NonNull TextView textLessonNumber) {
    this.rootView = rootView;
    this.buttonPlayTutorial = buttonPlayTutorial;
    this.imageAddPartners = imageAddPartners;
    this.textAddPartnersTitle = textAddPartnersTitle;
    this.textLessonNumber = textLessonNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPartnersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPartnersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root can take layout parameters from it,
    // and attaching is left to the next step. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.add_partners_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPartnersItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id before searching, so when a break leaves the block, id
    // still names the first view that was not found. For example, with image_add_partners absent
    // the button is found, the break fires with id set to R.id.image_add_partners, and the last
    // two lookups never run.
    missingId: {
      id = R.id.button_play_tutorial;
      AppCompatImageButton buttonPlayTutorial = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayTutorial == null) {
        break missingId;
      }

      id = R.id.image_add_partners;
      AppCompatImageView imageAddPartners = ViewBindings.findChildViewById(rootView, id);
      if (imageAddPartners == null) {
        break missingId;
      }

      id = R.id.text_add_partners_title;
      TextView textAddPartnersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAddPartnersTitle == null) {
        break missingId;
      }

      id = R.id.text_lesson_number;
      TextView textLessonNumber = ViewBindings.findChildViewById(rootView, id);
      if (textLessonNumber == null) {
        break missingId;
      }

      // The root cast runs only after all four children were found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new AddPartnersItemBinding((ConstraintLayout) rootView, buttonPlayTutorial,
          imageAddPartners, textAddPartnersTitle, textLessonNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
