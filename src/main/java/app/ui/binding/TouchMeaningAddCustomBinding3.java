/*
 * Binds the touch_meaning_add_custom_3 layout, which holds a ColorPicker, a TouchMessageView
 * inside its own ConstraintLayout, a replay image, a save button and three text views. bind
 * resolves seven children by ID under the root and also records the root itself as
 * fragmentTouchMeaningAddCustom. Any missing child stops binding with an exception naming it, so a
 * constructed instance has every field set. The inflate overloads only produce the tree and defer
 * to bind.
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
import com.quabenor.solvera.components.ColorPicker;
import com.quabenor.solvera.components.TouchMessageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TouchMeaningAddCustomBinding3 implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ColorPicker colorPicker;

/**
 * Not a separate view: bind assigns the root here, so it is the same object getRoot returns.
 */
@NonNull
public final ConstraintLayout fragmentTouchMeaningAddCustom;

@NonNull
public final AppCompatImageView replayButton;

@NonNull
public final Button saveButton;

@NonNull
public final TextView stackColorsHint;

@NonNull
public final TextView textTitle;

@NonNull
public final TextView touchMeaningName;

/**
 * Custom view from the app's components package; the lookup cast fails with ClassCastException if
 * the layout uses a different class for this ID.
 */
@NonNull
public final TouchMessageView touchMessage;

/**
 * Looked up separately from touchMessage; the two are distinct views with their own IDs, and bind
 * does not check how they are nested.
 */
@NonNull
public final ConstraintLayout touchMessageLayout;

private TouchMeaningAddCustomBinding3(@NonNull ConstraintLayout rootView,
        @NonNull ColorPicker colorPicker, @NonNull ConstraintLayout fragmentTouchMeaningAddCustom,
        @NonNull AppCompatImageView replayButton, @NonNull Button saveButton,
        @NonNull TextView stackColorsHint, @NonNull TextView textTitle,
        @NonNull TextView touchMeaningName, @NonNull TouchMessageView touchMessage,
        @NonNull ConstraintLayout touchMessageLayout) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
    this.replayButton = replayButton;
    this.saveButton = saveButton;
    this.stackColorsHint = stackColorsHint;
    this.textTitle = textTitle;
    this.touchMeaningName = touchMeaningName;
    this.touchMessage = touchMessage;
    this.touchMessageLayout = touchMessageLayout;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static TouchMeaningAddCustomBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
}

@NonNull
public static TouchMeaningAddCustomBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at the inflated layout rather than the parent, so
    // bind receives the layout's own root.
    View root = inflater.inflate(R.layout.touch_meaning_add_custom_3, parent, false);
    // A true flag requires a non-null parent; the view is added only after inflation, so the
    // parent still helps build layout params.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static TouchMeaningAddCustomBinding3 bind(@NonNull View rootView) {
    int id;
    // Lookups run in field declaration order, each preceded by setting id, so the exception after
    // a break reports the first absent view in that order.
    missingId: {
        id = R.id.color_picker;
        ColorPicker colorPicker = (ColorPicker) ViewBindings.findChildViewById(rootView, id);
        if (colorPicker == null) {
            break missingId;
        }
        // Taken from rootView without a lookup, so it needs no null check and leaves id at the
        // color_picker value until the next search.
        ConstraintLayout fragmentTouchMeaningAddCustom = (ConstraintLayout) rootView;
        id = R.id.replay_button;
        AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (replayButton == null) {
            break missingId;
        }
        id = R.id.save_button;
        Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            break missingId;
        }
        id = R.id.stack_colors_hint;
        TextView stackColorsHint = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (stackColorsHint == null) {
            break missingId;
        }
        id = R.id.text_title;
        TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            break missingId;
        }
        id = R.id.touch_meaning_name;
        TextView touchMeaningName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (touchMeaningName == null) {
            break missingId;
        }
        id = R.id.touch_message;
        TouchMessageView touchMessage = (TouchMessageView) ViewBindings.findChildViewById(rootView, id);
        if (touchMessage == null) {
            break missingId;
        }
        id = R.id.touch_message_layout;
        ConstraintLayout touchMessageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (touchMessageLayout == null) {
            break missingId;
        }
        // The root is cast again here; the earlier cast for fragmentTouchMeaningAddCustom already
        // fails with ClassCastException if it is not a ConstraintLayout.
        return new TouchMeaningAddCustomBinding3((ConstraintLayout) rootView, colorPicker,
                fragmentTouchMeaningAddCustom, replayButton, saveButton, stackColorsHint,
                textTitle, touchMeaningName, touchMessage, touchMessageLayout);
    }
    // Reached only through a break; for example, if only touch_message_layout is absent, the seven
    // earlier lookups succeed and the message names touch_message_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
