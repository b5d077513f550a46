/*
 * Binds the touch message layout with its meaning to typed view references. inflate builds the
 * tree from R.layout.layout_touch_message_meaning and passes its root to bind. bind resolves
 * twelve child views by id in a fixed order and throws a NullPointerException naming the first
 * missing one. Unlike the screen bindings above, no public field aliases the root, so the root
 * ConstraintLayout is reachable only through getRoot. The lookups match TouchMessageSentBinding
 * except that this one looks up imageStatus instead of imageSentStatus.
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
 * View binding for the touch message layout with its meaning.
 */
public final class TouchMessageMeaningBinding implements ViewBinding {
  /**
   * Not looked up by id: bind expects the view passed in to be this ConstraintLayout root.
   */
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final Button buttonMeaning;

  @NotNull
  public final AppCompatImageView closeCoachMarkButton;

  @NotNull
  public final AppCompatImageView imageStatus;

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

  /**
   * touchDateTime, touchDuration and touchError come from snake_case ids (touch_date_time,
   * touch_duration, touch_error), so their names differ between field and layout.
   */
  @NotNull
  public final TextView touchDuration;

  @NotNull
  public final TextView touchError;

  @NotNull
  public final TouchMessageV3View touchMessageV3;

  /**
   * A separate id from touchMessageV3 above, typed only as View, so callers need a cast for
   * anything beyond View methods.
   */
  @NotNull
  public final View touchMessageV3View;

  /**
   * Private; only bind constructs it, after every argument has passed its null check.
   */
  private TouchMessageMeaningBinding(@NotNull ConstraintLayout rootView,
      @NotNull Button buttonMeaning, @NotNull AppCompatImageView closeCoachMarkButton,
      @NotNull AppCompatImageView imageStatus, @NotNull ConstraintLayout meaningCoachMark,
      @NotNull AppCompatImageView replayButton, @NotNull AppCompatImageView tapBondImage,
      @NotNull TextView textMeaningName, @NotNull TextView touchDateTime,
      @NotNull TextView touchDuration, @NotNull TextView touchError,
      @NotNull TouchMessageV3View touchMessageV3, @NotNull View touchMessageV3View) {
    this.rootView = rootView;
    this.buttonMeaning = buttonMeaning;
    this.closeCoachMarkButton = closeCoachMarkButton;
    this.imageStatus = imageStatus;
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
  public static TouchMessageMeaningBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout parameters are not built for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMessageMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root, which bind requires;
    // attaching is done by hand.
    View root = inflater.inflate(R.layout.layout_touch_message_meaning, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMessageMeaningBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Failed checks break out here to the throw; only a full set of twelve views reaches the
    // return.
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

      id = R.id.imageStatus;
      AppCompatImageView imageStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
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

      // Example: if touch_date_time is missing, the seven lookups above succeed, id holds
      // R.id.touch_date_time at the break, and the message names an entry ending in
      // id/touch_date_time.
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
      // No cast here, so this lookup fails only when the id is absent, never because of the view's
      // class.
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups, so a root that is not a
      // ConstraintLayout raises ClassCastException only when every id is present.
      return new TouchMessageMeaningBinding((ConstraintLayout) rootView, buttonMeaning,
          closeCoachMarkButton, imageStatus, meaningCoachMark, replayButton, tapBondImage,
          textMeaningName, touchDateTime, touchDuration, touchError, touchMessageV3,
          touchMessageV3View);
    }
    // id is left at the failing lookup's value; getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
