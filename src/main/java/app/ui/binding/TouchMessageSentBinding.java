/*
 * Binds the sent touch message layout to typed view references. inflate builds the tree from
 * R.layout.layout_touch_message_sent and passes its root to bind. bind resolves twelve child views
 * by id, in the order of the constructor's parameters, and throws a NullPointerException naming
 * the first missing one. No public field aliases the root ConstraintLayout; only getRoot returns
 * it. Apart from imageSentStatus, every id looked up here is also looked up by
 * TouchMessageMeaningBinding, so both bindings refer to the same R.id entries.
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

import org.jetbrains.annotations.NotNull;

/**
 * View binding for the sent touch message layout.
 */
public final class TouchMessageSentBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as the ViewBinding contract requires; bind casts it
   * only at the very end.
   */
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final Button buttonMeaning;

  @NotNull
  public final AppCompatImageView closeCoachMarkButton;

  /**
   * The one view whose id differs from TouchMessageMeaningBinding, which looks up imageStatus in
   * its place.
   */
  @NotNull
  public final AppCompatImageView imageSentStatus;

  @NotNull
  public final ConstraintLayout meaningCoachMark;

  @NotNull
  public final AppCompatImageView replayButton;

  @NotNull
  public final AppCompatImageView tapBondImage;

  @NotNull
  public final TextView textMeaningName;

  @NotNull
  public final TextView touchDateTime;

  @NotNull
  public final TextView touchDuration;

  @NotNull
  public final TextView touchError;

  @NotNull
  public final TouchMessageV3View touchMessageV3;

  /**
   * Plain View with no cast in bind, and a separate id from touchMessageV3 above.
   */
  @NotNull
  public final View touchMessageV3View;

  /**
   * Private; bind is the only caller, and it passes only views that passed their null checks.
   */
  private TouchMessageSentBinding(@NotNull ConstraintLayout rootView,
      @NotNull Button buttonMeaning, @NotNull AppCompatImageView closeCoachMarkButton,
      @NotNull AppCompatImageView imageSentStatus, @NotNull ConstraintLayout meaningCoachMark,
      @NotNull AppCompatImageView replayButton, @NotNull AppCompatImageView tapBondImage,
      @NotNull TextView textMeaningName, @NotNull TextView touchDateTime,
      @NotNull TextView touchDuration, @NotNull TextView touchError,
      @NotNull TouchMessageV3View touchMessageV3, @NotNull View touchMessageV3View) {
    this.rootView = rootView;
    this.buttonMeaning = buttonMeaning;
    this.closeCoachMarkButton = closeCoachMarkButton;
    this.imageSentStatus = imageSentStatus;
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
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout parameters are not built for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root, not the parent; addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.layout_touch_message_sent, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMessageSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: any failed check breaks out to the throw after it, and the return runs only
    // with all twelve views found.
    missingId: {
      id = R.id.buttonMeaning;
      Button buttonMeaning = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMeaning == null) {
        break missingId;
      }

      id = R.id.closeCoachMarkButton;
      AppCompatImageView closeCoachMarkButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeCoachMarkButton == null) {
        break missingId;
      }

      // Example: a layout lacking this id passes the buttonMeaning and closeCoachMarkButton
      // lookups, then breaks with id equal to R.id.imageSentStatus, so the message ends in
      // id/imageSentStatus.
      id = R.id.imageSentStatus;
      AppCompatImageView imageSentStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSentStatus == null) {
        break missingId;
      }

      id = R.id.meaningCoachMark;
      ConstraintLayout meaningCoachMark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (meaningCoachMark == null) {
        break missingId;
      }

      id = R.id.replayButton;
      AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.tapBondImage;
      AppCompatImageView tapBondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tapBondImage == null) {
        break missingId;
      }

      id = R.id.textMeaningName;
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

      id = R.id.touchMessageV3;
      TouchMessageV3View touchMessageV3 = (TouchMessageV3View) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      id = R.id.touchMessageV3View;
      // Uncast, so only an absent id makes this lookup fail.
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another class throws ClassCastException only
      // after every lookup has succeeded.
      return new TouchMessageSentBinding((ConstraintLayout) rootView, buttonMeaning,
          closeCoachMarkButton, imageSentStatus, meaningCoachMark, replayButton, tapBondImage,
          textMeaningName, touchDateTime, touchDuration, touchError, touchMessageV3,
          touchMessageV3View);
    }
    // id holds the value from its last assignment, which is the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
