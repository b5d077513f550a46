/*
 * Binds the touch_meaning_coach_mark_v3 layout to eleven typed child views plus the root. These
 * include a TouchMessageV3View and a separate untyped View under touch_message_v3_view. bind
 * resolves the children in a fixed order and only constructs the binding when all are present;
 * otherwise it throws with the first missing ID's name. meaningCoachMark is a looked-up
 * descendant, not the root. The inflate overloads produce the view tree and hand its root to bind.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageV3View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TouchMeaningCoachMarkV3Binding implements ViewBinding {
/**
 * The ConstraintLayout passed to bind, returned unchanged by getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button buttonMeaning;

@NonNull
public final AppCompatImageView closeCoachMarkButton;

/**
 * Found among the root's descendants, so it is a distinct view from getRoot.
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
 * Custom view from the components package; the cast in bind requires the layout to declare exactly
 * this class, or a subclass, under touch_message_v3.
 */
@NonNull
public final TouchMessageV3View touchMessageV3;

/**
 * Kept as plain View: bind applies no cast, so any view type under touch_message_v3_view is
 * accepted, and callers cast it themselves if they need more.
 */
@NonNull
public final View touchMessageV3View;

private TouchMeaningCoachMarkV3Binding(@NonNull ConstraintLayout rootView,
        @NonNull Button buttonMeaning, @NonNull AppCompatImageView closeCoachMarkButton,
        @NonNull ConstraintLayout meaningCoachMark, @NonNull AppCompatImageView replayButton,
        @NonNull AppCompatImageView tapBondImage, @NonNull TextView textMeaningName,
        @NonNull TextView touchDateTime, @NonNull TextView touchDuration,
        @NonNull TextView touchError, @NonNull TouchMessageV3View touchMessageV3,
        @NonNull View touchMessageV3View) {
    this.rootView = rootView;
    this.buttonMeaning = buttonMeaning;
    this.closeCoachMarkButton = closeCoachMarkButton;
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
public static TouchMeaningCoachMarkV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
}

@NonNull
public static TouchMeaningCoachMarkV3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root; with true, inflate would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.touch_meaning_coach_mark_v3, parent, false);
    // Passing true with a null parent makes this addView call throw, so a parent is required
    // whenever attaching.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static TouchMeaningCoachMarkV3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id; a break leaves id on the first view not found, which
    // the code after the block turns into an error.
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
        // Two separate IDs are resolved here and next; both must exist, and they may refer to
        // different views even though their names are close.
        id = R.id.touch_message_v3;
        TouchMessageV3View touchMessageV3 = (TouchMessageV3View) ViewBindings.findChildViewById(rootView, id);
        if (touchMessageV3 == null) {
            break missingId;
        }
        id = R.id.touch_message_v3_view;
        // The only lookup without a cast, so a missing view is the sole way this step can fail.
        View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
        if (touchMessageV3View == null) {
            break missingId;
        }
        // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout or
        // the cast throws ClassCastException.
        return new TouchMeaningCoachMarkV3Binding((ConstraintLayout) rootView, buttonMeaning, closeCoachMarkButton, meaningCoachMark, replayButton, tapBondImage, textMeaningName, touchDateTime, touchDuration, touchError, touchMessageV3, touchMessageV3View);
    }
    // Only reached through a break; the resource name of the missing ID makes the exception
    // message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
