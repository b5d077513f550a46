/*
 * Binds the touch_meaning_detail layout to twelve child views. These are a meaning button and
 * coach mark, a close image, a replay button, a tap image, texts for last received, meaning name,
 * date, duration and error, a TouchMessageV3View and a separate plain View. inflate inflates the
 * layout and passes its root to bind. bind resolves each child by ID in field order and either
 * returns an instance with every field set or throws naming the first missing ID. Its fields match
 * those of SentTouchMessageBinding2, except that it has lastReceivedText where that class has
 * lastSentText and lacks imageSentStatus and textAddMeaningInstruction.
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

public final class TouchMeaningDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMeaning;

  @NonNull
  public final AppCompatImageView closeCoachMarkButton;

  @NonNull
  public final TextView lastReceivedText;

  /**
   * A nested ConstraintLayout with its own ID. It is not the root exposed by getRoot.
   */
  @NonNull
  public final ConstraintLayout meaningCoachMark;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final AppCompatImageView tapBondImage;

  @NonNull
  public final TextView textMeaningName;

  @NonNull
  public final TextView touchDateTime;

  @NonNull
  public final TextView touchDuration;

  @NonNull
  public final TextView touchError;

  @NonNull
  public final TouchMessageV3View touchMessageV3;

  /**
   * This field uses its own ID, separate from touchMessageV3, and accepts any View type.
   */
  @NonNull
  public final View touchMessageV3View;

  private TouchMeaningDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonMeaning,
      @NonNull AppCompatImageView closeCoachMarkButton, @NonNull TextView lastReceivedText,
      @NonNull ConstraintLayout meaningCoachMark, @NonNull AppCompatImageView replayButton,
      @NonNull AppCompatImageView tapBondImage, @NonNull TextView textMeaningName,
      @NonNull TextView touchDateTime, @NonNull TextView touchDuration, @NonNull TextView touchError,
      @NonNull TouchMessageV3View touchMessageV3, @NonNull View touchMessageV3View) {
    this.rootView = rootView;
    this.buttonMeaning = buttonMeaning;
    this.closeCoachMarkButton = closeCoachMarkButton;
    this.lastReceivedText = lastReceivedText;
    this.meaningCoachMark = meaningCoachMark;
    this.replayButton = replayButton;
    this.tapBondImage = tapBondImage;
    this.textMeaningName = textMeaningName;
    this.touchDateTime = touchDateTime;
    this.touchDuration = touchDuration;
    this.touchError = touchError;
    this.touchMessageV3 = touchMessageV3;
    this.touchMessageV3View = touchMessageV3View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater only uses the parent for layout params. The explicit
    // addView below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.touch_meaning_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the twelve lookups, so after a break it still identifies the
    // child that was null. Earlier lookups win when several are missing: for example, if both
    // tap_bond_image and touch_error are absent, only tap_bond_image is reported.
    missingId: {
      id = R.id.button_meaning;
      Button buttonMeaning = ViewBindings.findChildViewById(rootView, id);
      if (buttonMeaning == null) {
        break missingId;
      }

      id = R.id.close_coach_mark_button;
      AppCompatImageView closeCoachMarkButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCoachMarkButton == null) {
        break missingId;
      }

      id = R.id.last_received_text;
      TextView lastReceivedText = ViewBindings.findChildViewById(rootView, id);
      if (lastReceivedText == null) {
        break missingId;
      }

      id = R.id.meaning_coach_mark;
      ConstraintLayout meaningCoachMark = ViewBindings.findChildViewById(rootView, id);
      if (meaningCoachMark == null) {
        break missingId;
      }

      id = R.id.replay_button;
      AppCompatImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.tap_bond_image;
      AppCompatImageView tapBondImage = ViewBindings.findChildViewById(rootView, id);
      if (tapBondImage == null) {
        break missingId;
      }

      id = R.id.text_meaning_name;
      TextView textMeaningName = ViewBindings.findChildViewById(rootView, id);
      if (textMeaningName == null) {
        break missingId;
      }

      id = R.id.touch_date_time;
      TextView touchDateTime = ViewBindings.findChildViewById(rootView, id);
      if (touchDateTime == null) {
        break missingId;
      }

      id = R.id.touch_duration;
      TextView touchDuration = ViewBindings.findChildViewById(rootView, id);
      if (touchDuration == null) {
        break missingId;
      }

      id = R.id.touch_error;
      TextView touchError = ViewBindings.findChildViewById(rootView, id);
      if (touchError == null) {
        break missingId;
      }

      id = R.id.touch_message_v3;
      // A found view that is not a TouchMessageV3View makes this assignment throw
      // ClassCastException instead of breaking to the error path.
      TouchMessageV3View touchMessageV3 = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      id = R.id.touch_message_v3_view;
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      // Reached only after all twelve children are found. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new TouchMeaningDetailBinding((ConstraintLayout) rootView, buttonMeaning,
          closeCoachMarkButton, lastReceivedText, meaningCoachMark, replayButton, tapBondImage,
          textMeaningName, touchDateTime, touchDuration, touchError, touchMessageV3,
          touchMessageV3View);
    }
    // The message uses the resource name of the stored ID, so it reads as the fixed prefix
    // followed by the package:type/entry name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
