/*
 * Binds a received_touch_message view to typed final fields for eleven children found by id, plus
 * its ConstraintLayout root. Both inflate overloads funnel into bind. bind looks the children up
 * in a fixed order, stops at the first one that is absent and throws with its resource name, so a
 * finished binding never holds a null field. Only bind calls the private constructor, which fills
 * each field once. Callers then read views straight from the fields instead of searching the tree
 * again.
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
import com.quabenor.solvera.components.TouchMessageView;

public final class ReceivedTouchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMeaning;

  @NonNull
  public final AppCompatImageView closeCoachMarkButton;

  @NonNull
  public final TextView lastReceivedText;

  /**
   * This is a nested ConstraintLayout found by its own id and is a different view from the root.
   * The root is kept in the private rootView field and reached through getRoot.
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

  /**
   * Typed as the app's TouchMessageView, so the element at touch_message must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final TouchMessageView touchMessage;

  private ReceivedTouchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMeaning, @NonNull AppCompatImageView closeCoachMarkButton,
      @NonNull TextView lastReceivedText, @NonNull ConstraintLayout meaningCoachMark,
      @NonNull AppCompatImageView replayButton, @NonNull AppCompatImageView tapBondImage,
      @NonNull TextView textMeaningName, @NonNull TextView touchDateTime,
      @NonNull TextView touchDuration, @NonNull TextView touchError,
      @NonNull TouchMessageView touchMessage) {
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
    this.touchMessage = touchMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedTouchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params declared in the XML are not applied, and the view comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedTouchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attach is forced to false. The explicit
    // addView below attaches instead, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.received_touch_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedTouchMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing child.
    int id;
    missingId: {
      id = R.id.button_meaning;
      // Each cast assumes the class the layout declares. A view with the right id but another
      // class raises ClassCastException here, not the missing-view error below.
      Button buttonMeaning = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMeaning == null) {
        break missingId;
      }

      id = R.id.close_coach_mark_button;
      AppCompatImageView closeCoachMarkButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeCoachMarkButton == null) {
        break missingId;
      }

      id = R.id.last_received_text;
      TextView lastReceivedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastReceivedText == null) {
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

      // The root cast needs the layout's top element to be a ConstraintLayout. Any other root
      // throws ClassCastException, but only after all eleven lookups have passed.
      return new ReceivedTouchMessageBinding((ConstraintLayout) rootView, buttonMeaning,
          closeCoachMarkButton, lastReceivedText, meaningCoachMark, replayButton, tapBondImage,
          textMeaningName, touchDateTime, touchDuration, touchError, touchMessage);
    }
    // Only the first missing id in lookup order is reported; if several children are absent, the
    // rest surface one at a time as each is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
