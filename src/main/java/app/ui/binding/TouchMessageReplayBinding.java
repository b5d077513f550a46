/*
 * Binds seven views of the touch_message_replay layout to typed fields under a ConstraintLayout
 * root: an action button, a replay image, a tooltip, a title and a description, the app's
 * TouchMessageV3View, and a ConstraintLayout. Both inflate overloads end in bind. bind resolves
 * the ids in order and either returns a fully populated instance or throws an exception naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageV3View;

public final class TouchMessageReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final TextView tapToReplayTooltip;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * touchMessageV3 and touchMessageV3View have similar names but different ids and types: this
   * field is the app's TouchMessageV3View component.
   */
  @NonNull
  public final TouchMessageV3View touchMessageV3;

  /**
   * A ConstraintLayout found under touch_message_v3_view, a different id from the
   * TouchMessageV3View field above.
   */
  @NonNull
  public final ConstraintLayout touchMessageV3View;

  private TouchMessageReplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull AppCompatImageView replayButton,
      @NonNull TextView tapToReplayTooltip, @NonNull TextView textDescription,
      @NonNull TextView textTitle, @NonNull TouchMessageV3View touchMessageV3,
      @NonNull ConstraintLayout touchMessageV3View) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.replayButton = replayButton;
    this.tapToReplayTooltip = tapToReplayTooltip;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.touchMessageV3 = touchMessageV3;
    this.touchMessageV3View = touchMessageV3View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMessageReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMessageReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.touch_message_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMessageReplayBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id set to that view, so with seven checks in
    // order the first missing one from action_button to touch_message_v3_view is reported.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.replay_button;
      AppCompatImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.tap_to_replay_tooltip;
      TextView tapToReplayTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tapToReplayTooltip == null) {
        break missingId;
      }

      // R.id values are app-wide, so text_description and text_title are the same ints that other
      // layouts use; the lookup stays inside this tree because it only searches below rootView.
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

      id = R.id.touch_message_v3;
      TouchMessageV3View touchMessageV3 = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when all six earlier views were found.
      id = R.id.touch_message_v3_view;
      ConstraintLayout touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise, even when every child was found.
      return new TouchMessageReplayBinding((ConstraintLayout) rootView, actionButton, replayButton,
          tapToReplayTooltip, textDescription, textTitle, touchMessageV3, touchMessageV3View);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no entry in the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
