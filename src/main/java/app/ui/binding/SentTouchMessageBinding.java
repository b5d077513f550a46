/*
 * Binds a sent_touch_message_item view to typed final fields for thirteen children plus its
 * ConstraintLayout root. Next to ReceivedTouchMessageBinding in this package, it adds
 * imageSentStatus and textAddMeaningInstruction and has lastSentText where that class has
 * lastReceivedText; the remaining ids are the same. Both inflate overloads end in bind, which
 * resolves the children in a fixed order and throws on the first one that is absent. The private
 * constructor is reached only from bind, so every field is non-null once a binding exists.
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
import com.quabenor.solvera.components.TouchMessageView;

public final class SentTouchMessageBinding implements ViewBinding {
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
   * A nested ConstraintLayout found by id, distinct from the root view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout meaningCoachMark;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final AppCompatImageView tapBondImage;

  /**
   * Declared as AppCompatTextView rather than the plain TextView used by the other text fields, so
   * bind's cast needs the view at text_add_meaning_instruction to be an AppCompatTextView or a
   * subclass.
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
   * The element at touch_message must be a TouchMessageView or a subclass, or the cast in bind
   * throws.
   */
  @NonNull
  public final TouchMessageView touchMessage;

  private SentTouchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMeaning, @NonNull AppCompatImageView closeCoachMarkButton,
      @NonNull AppCompatImageView imageSentStatus, @NonNull TextView lastSentText,
      @NonNull ConstraintLayout meaningCoachMark, @NonNull AppCompatImageView replayButton,
      @NonNull AppCompatImageView tapBondImage,
      @NonNull AppCompatTextView textAddMeaningInstruction, @NonNull TextView textMeaningName,
      @NonNull TextView touchDateTime, @NonNull TextView touchDuration,
      @NonNull TextView touchError, @NonNull TouchMessageView touchMessage) {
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
    this.touchMessage = touchMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentTouchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root layout params from the XML are dropped, and the returned view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentTouchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only contributes layout params. The addView below does
    // the attaching, which means attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.sent_touch_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentTouchMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing child.
    int id;
    // The labelled block has two exits: the return at its end, or a break that skips that return
    // and falls through to the throw after the block.
    missingId: {
      id = R.id.button_meaning;
      Button buttonMeaning = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMeaning == null) {
        break missingId;
      }

      id = R.id.close_coach_mark_button;
      AppCompatImageView closeCoachMarkButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeCoachMarkButton == null) {
        break missingId;
      }

      id = R.id.image_sent_status;
      // If the view under an id is of another class than the cast names, this throws
      // ClassCastException instead of reaching the missing-view error.
      AppCompatImageView imageSentStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSentStatus == null) {
        break missingId;
      }

      id = R.id.last_sent_text;
      TextView lastSentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastSentText == null) {
        break missingId;
      }

      id = R.id.meaning_coach_mark;
      ConstraintLayout meaningCoachMark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (meaningCoachMark == null) {
        break missingId;
      }

      id = R.id.replay_button;
      AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.tap_bond_image;
      AppCompatImageView tapBondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tapBondImage == null) {
        break missingId;
      }

      // This cast is narrower than the TextView casts around it, so a plain TextView at this id
      // would fail here.
      id = R.id.text_add_meaning_instruction;
      AppCompatTextView textAddMeaningInstruction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAddMeaningInstruction == null) {
        break missingId;
      }

      id = R.id.text_meaning_name;
      TextView textMeaningName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMeaningName == null) {
        break missingId;
      }

      id = R.id.touch_date_time;
      TextView touchDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchDateTime == null) {
        break missingId;
      }

      id = R.id.touch_duration;
      TextView touchDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchDuration == null) {
        break missingId;
      }

      id = R.id.touch_error;
      TextView touchError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchError == null) {
        break missingId;
      }

      id = R.id.touch_message;
      TouchMessageView touchMessage = (TouchMessageView) ViewBindings.findChildViewById(rootView, id);
      if (touchMessage == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout is reported last, as a ClassCastException.
      return new SentTouchMessageBinding((ConstraintLayout) rootView, buttonMeaning,
          closeCoachMarkButton, imageSentStatus, lastSentText, meaningCoachMark, replayButton,
          tapBondImage, textAddMeaningInstruction, textMeaningName, touchDateTime, touchDuration,
          touchError, touchMessage);
    }
    // id is the one whose lookup just returned null, so the message names exactly one missing
    // child, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
