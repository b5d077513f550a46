/*
 * Binds the sent_touch_message layout and gives direct references to fourteen child views. These
 * are the meaning button and coach mark, a close image, a replay button, a tap image, a
 * sent-status image, texts for last sent, meaning name, instruction, date, duration and error, a
 * TouchMessageV3View and a separate plain View. bind checks every child in a fixed order and
 * throws on the first one missing, so an instance a caller receives has no null field. inflate
 * creates the tree, optionally adds it to a parent, and hands the root to bind. getRoot returns
 * that root.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageV3View;

public final class SentTouchMessageBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMeaning;

  @NonNull
  public final AppCompatImageView closeCoachMarkButton;

  @NonNull
  public final AppCompatImageView imageSentStatus;

  @NonNull
  public final TextView lastSentText;

  /**
   * A nested ConstraintLayout found by its own ID. It is a different view from the root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout meaningCoachMark;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final AppCompatImageView tapBondImage;

  /**
   * Declared as AppCompatTextView, which is narrower than the TextView fields, so the view under
   * this ID must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView textAddMeaningInstruction;

  @NonNull
  public final TextView textMeaningName;

  @NonNull
  public final TextView touchDateTime;

  @NonNull
  public final TextView touchDuration;

  @NonNull
  public final TextView touchError;

  /**
   * touchMessageV3 and touchMessageV3View use separate IDs. The view under the first must be a
   * TouchMessageV3View, while the second may be any View.
   */
  @NonNull
  public final TouchMessageV3View touchMessageV3;

  @NonNull
  public final View touchMessageV3View;

  private SentTouchMessageBinding2(@NonNull ConstraintLayout rootView, @NonNull Button buttonMeaning,
      @NonNull AppCompatImageView closeCoachMarkButton,
      @NonNull AppCompatImageView imageSentStatus, @NonNull TextView lastSentText,
      @NonNull ConstraintLayout meaningCoachMark, @NonNull AppCompatImageView replayButton,
      @NonNull AppCompatImageView tapBondImage,
      @NonNull AppCompatTextView textAddMeaningInstruction, @NonNull TextView textMeaningName,
      @NonNull TextView touchDateTime, @NonNull TextView touchDuration,
      @NonNull TextView touchError, @NonNull TouchMessageV3View touchMessageV3,
      @NonNull View touchMessageV3View) {
    this.rootView = rootView;
    this.buttonMeaning = buttonMeaning;
    this.closeCoachMarkButton = closeCoachMarkButton;
    this.imageSentStatus = imageSentStatus;
    this.lastSentText = lastSentText;
    this.meaningCoachMark = meaningCoachMark;
    this.replayButton = replayButton;
    this.tapBondImage = tapBondImage;
    this.textAddMeaningInstruction = textAddMeaningInstruction;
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
  public static SentTouchMessageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentTouchMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is added by addView only when attachToParent is true.
    // Passing true with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.sent_touch_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentTouchMessageBinding2 bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in field order, and id is assigned before each one, so a break
    // leaves it naming the view that failed. Example: if replay_button and touch_error are both
    // absent, the search stops at replay_button, the sixth lookup, and only that ID is reported.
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

      id = R.id.image_sent_status;
      AppCompatImageView imageSentStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageSentStatus == null) {
        break missingId;
      }

      id = R.id.last_sent_text;
      TextView lastSentText = ViewBindings.findChildViewById(rootView, id);
      if (lastSentText == null) {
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

      id = R.id.text_add_meaning_instruction;
      AppCompatTextView textAddMeaningInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textAddMeaningInstruction == null) {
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
      // A view that is found but is not a TouchMessageV3View throws ClassCastException at this
      // assignment rather than taking the missing-view path.
      TouchMessageV3View touchMessageV3 = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      id = R.id.touch_message_v3_view;
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups are non-null. The root cast is the last check and
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new SentTouchMessageBinding2((ConstraintLayout) rootView, buttonMeaning,
          closeCoachMarkButton, imageSentStatus, lastSentText, meaningCoachMark, replayButton,
          tapBondImage, textAddMeaningInstruction, textMeaningName, touchDateTime, touchDuration,
          touchError, touchMessageV3, touchMessageV3View);
    }
    // The message is built from the resource name of the recorded ID, so the error names the child
    // by its XML ID rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
