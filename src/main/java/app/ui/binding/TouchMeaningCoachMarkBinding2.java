/*
 * Binds the touch_meaning_coach_mark_2 layout, exposing ten child views: a button, three image
 * views, a nested ConstraintLayout, four text views and a TouchMessageView. Unlike the bindings
 * that reuse the root, meaningCoachMark here is found by ID among the root's descendants, so it is
 * a separate view from getRoot. bind runs the ten lookups in sequence and throws with the name of
 * the first missing one, so a constructed instance never has a null field. Both inflate overloads
 * create the tree and pass its root to bind.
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
import com.quabenor.solvera.components.TouchMessageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TouchMeaningCoachMarkBinding2 implements ViewBinding {
/**
 * Held privately and returned by getRoot; set from the rootView argument of bind.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button buttonMeaning;

@NonNull
public final AppCompatImageView closeCoachMarkButton;

/**
 * A descendant found by lookup, not the root, so changing it does not alter what getRoot returns.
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
 * Custom view type from the app's components package; if the layout declares a different class
 * under touch_message, the cast in bind throws ClassCastException.
 */
@NonNull
public final TouchMessageView touchMessage;

private TouchMeaningCoachMarkBinding2(@NonNull ConstraintLayout rootView,
        @NonNull Button buttonMeaning, @NonNull AppCompatImageView closeCoachMarkButton,
        @NonNull ConstraintLayout meaningCoachMark, @NonNull AppCompatImageView replayButton,
        @NonNull AppCompatImageView tapBondImage, @NonNull TextView textMeaningName,
        @NonNull TextView touchDateTime, @NonNull TextView touchDuration,
        @NonNull TextView touchError, @NonNull TouchMessageView touchMessage) {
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
    this.touchMessage = touchMessage;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static TouchMeaningCoachMarkBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes have no container to resolve
    // against and the view starts unattached.
    return inflate(inflater, null, false);
}

@NonNull
public static TouchMeaningCoachMarkBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; returning the parent
    // would hand bind the wrong view.
    View root = inflater.inflate(R.layout.touch_meaning_coach_mark_2, parent, false);
    // With this flag true, parent must be non-null, because addView is invoked on it without a
    // check.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static TouchMeaningCoachMarkBinding2 bind(@NonNull View rootView) {
    int id;
    // The whole lookup sequence sits in this labeled block; a null result breaks out with id left
    // on the ID that was not found.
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
        // The root itself does not qualify as a match here; the search covers only views below the
        // root.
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
        // Last of ten lookups; reaching the constructor means all ten returned non-null.
        id = R.id.touch_message;
        TouchMessageView touchMessage = (TouchMessageView) ViewBindings.findChildViewById(rootView, id);
        if (touchMessage == null) {
            break missingId;
        }
        // The root cast requires the layout's root to be a ConstraintLayout; any other type throws
        // here even after every child was found.
        return new TouchMeaningCoachMarkBinding2((ConstraintLayout) rootView, buttonMeaning,
                closeCoachMarkButton, meaningCoachMark, replayButton, tapBondImage, textMeaningName,
                touchDateTime, touchDuration, touchError, touchMessage);
    }
    // Reached only after a break; getResourceName converts the failing ID to its resource name,
    // such as the touch_error entry when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
