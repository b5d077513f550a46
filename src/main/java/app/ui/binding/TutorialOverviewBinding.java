/*
 * Binds an item_tutorial_overview layout (an image button and two text views under a
 * ConstraintLayout root) as final typed fields. inflate produces the layout and calls bind, and
 * bind may also be called on a root the caller already inflated. bind throws naming the first
 * child it cannot find.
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

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;

public final class TutorialOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonPlayTutorial;

  @NonNull
  public final TextView overviewItemTitle;

  @NonNull
  public final TextView overviewLabel;

  private TutorialOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonPlayTutorial, @NonNull TextView overviewItemTitle,
      @NonNull TextView overviewLabel) {
    this.rootView = rootView;
    this.buttonPlayTutorial = buttonPlayTutorial;
    this.overviewItemTitle = overviewItemTitle;
    this.overviewLabel = overviewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it. Attaching stays separate and
    // happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tutorial_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run button, item title, label, and a null from any of them ends this block and skips
    // construction.
    missingId: {
      id = R.id.button_play_tutorial;
      // A view with this id of the wrong type makes the cast throw ClassCastException instead of
      // the missing-view error.
      AppCompatImageButton buttonPlayTutorial =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayTutorial == null) {
        break missingId;
      }

      id = R.id.overview_item_title;
      TextView overviewItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overviewItemTitle == null) {
        break missingId;
      }

      id = R.id.overview_label;
      TextView overviewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overviewLabel == null) {
        break missingId;
      }

      return new TutorialOverviewBinding((ConstraintLayout) rootView, buttonPlayTutorial,
          overviewItemTitle, overviewLabel);
    }
    // For example, with the button found and overview_item_title absent, id holds that title id
    // and the message names it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
