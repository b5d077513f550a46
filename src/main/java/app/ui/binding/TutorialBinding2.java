/*
 * Binds the second tutorial layout, which embeds a nested binding for its next-tutorial section.
 * It also holds a replay image, a tooltip, title and description texts, a custom touch-message
 * view and the ConstraintLayout around it. bind first finds the next_tutorial view and passes it
 * to NextTutorialBinding.bind, then resolves the remaining six ids in turn. It throws a
 * NullPointerException naming the first id that is absent. inflate builds the tree from
 * R.layout.tutorial_2 and ends in bind.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageV3View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TutorialBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object rather than a view; it wraps the next_tutorial subtree, whose children
   * NextTutorialBinding.bind resolves.
   */
  @NonNull
  public final NextTutorialBinding nextTutorial;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final TextView tapToReplayTooltip;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * touch_message_v3 is the custom view and touch_message_v3_view the ConstraintLayout below; they
   * are separate ids and both must be present.
   */
  @NonNull
  public final TouchMessageV3View touchMessageV3;

  @NonNull
  public final ConstraintLayout touchMessageV3View;

  private TutorialBinding2(@NonNull ConstraintLayout rootView,
      @NonNull NextTutorialBinding nextTutorial, @NonNull AppCompatImageView replayButton,
      @NonNull TextView tapToReplayTooltip, @NonNull TextView textDescription,
      @NonNull TextView textTitle, @NonNull TouchMessageV3View touchMessageV3,
      @NonNull ConstraintLayout touchMessageV3View) {
    this.rootView = rootView;
    this.nextTutorial = nextTutorial;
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
  public static TutorialBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so true with a null parent throws there.
    View root = inflater.inflate(R.layout.tutorial_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.next_tutorial;
      // Looked up as a plain View, because only the nested binding relies on its type.
      View nextTutorial = ViewBindings.findChildViewById(rootView, id);
      if (nextTutorial == null) {
        break missingId;
      }
      // Runs before the other lookups, so anything this call throws propagates out of bind before
      // replayButton and the rest are searched, and that exception's message does not come from id
      // here.
      NextTutorialBinding binding_nextTutorial = NextTutorialBinding.bind(nextTutorial);

      id = R.id.replayButton;
      AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.tap_to_replay_tooltip;
      TextView tapToReplayTooltip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tapToReplayTooltip == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.touch_message_v3;
      TouchMessageV3View touchMessageV3 = (TouchMessageV3View) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      id = R.id.touch_message_v3_view;
      ConstraintLayout touchMessageV3View = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      // Passes the nested binding, not the next_tutorial view, into the holder; the root must be a
      // ConstraintLayout for the cast.
      return new TutorialBinding2((ConstraintLayout) rootView, binding_nextTutorial, replayButton,
          tapToReplayTooltip, textDescription, textTitle, touchMessageV3, touchMessageV3View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
