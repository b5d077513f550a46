/*
 * Gives typed access to the views of the touch_detail layout. inflate creates the tree and hands
 * its root to bind. bind resolves eleven required children in a fixed order, casting each to its
 * expected class. It returns an instance only when every lookup succeeds; otherwise the first
 * missing id is reported in a NullPointerException. The root is cast to ConstraintLayout last, at
 * construction, so missing children are reported before a wrong root type.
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

public final class TouchDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonMeaning;

    /**
     * Typed as AppCompatImageView rather than a Button; a view of another class under
     * close_coach_mark_button makes bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView closeCoachMarkButton;

    @NonNull
    public final AppCompatImageView imageStatus;

    /**
     * A nested ConstraintLayout found by id; it is a separate view from the root.
     */
    @NonNull
    public final ConstraintLayout meaningCoachMark;

    @NonNull
    public final AppCompatImageView replayButton;

    /**
     * Also an AppCompatImageView, like image_status and replay_button, and cast the same way in
     * bind.
     */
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
     * The custom TouchMessageView; it is the last view bind resolves, so it is checked only after
     * the ten before it are found.
     */
    @NonNull
    public final TouchMessageView touchMessage;

    /**
     * Private; bind is the only caller and guarantees every argument is non-null.
     */
    private TouchDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonMeaning,
                               @NonNull AppCompatImageView closeCoachMarkButton, @NonNull AppCompatImageView imageStatus,
                               @NonNull ConstraintLayout meaningCoachMark, @NonNull AppCompatImageView replayButton,
                               @NonNull AppCompatImageView tapBondImage, @NonNull TextView textMeaningName,
                               @NonNull TextView touchDateTime, @NonNull TextView touchDuration,
                               @NonNull TextView touchError, @NonNull TouchMessageView touchMessage) {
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
        this.touchMessage = touchMessage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static TouchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TouchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards; the parent only
        // supplies layout params. attachToParent true requires a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.touch_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TouchDetailBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a failed one it holds the id that was not found.
        int id;
        // Each nested check that fails falls through to a break out of this block. The only return
        // is at the innermost level, reached when all eleven views exist.
        missingId: {
            id = R.id.button_meaning;
            // The order of lookups here fixes which missing view is reported when several are
            // absent.
            Button buttonMeaning = (Button) ViewBindings.findChildViewById(rootView, R.id.button_meaning);
            if (buttonMeaning != null) {
                id = R.id.close_coach_mark_button;
                AppCompatImageView closeCoachMarkButton =
                        (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_coach_mark_button);
                if (closeCoachMarkButton != null) {
                    id = R.id.image_status;
                    AppCompatImageView imageStatus =
                            (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_status);
                    if (imageStatus != null) {
                        id = R.id.meaning_coach_mark;
                        ConstraintLayout meaningCoachMark =
                                (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.meaning_coach_mark);
                        // Found inside the root like any other child; its own children are not
                        // looked up separately here.
                        if (meaningCoachMark != null) {
                            id = R.id.replay_button;
                            AppCompatImageView replayButton =
                                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.replay_button);
                            if (replayButton != null) {
                                id = R.id.tap_bond_image;
                                AppCompatImageView tapBondImage =
                                        (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                                                R.id.tap_bond_image);
                                if (tapBondImage != null) {
                                    id = R.id.text_meaning_name;
                                    TextView textMeaningName =
                                            (TextView) ViewBindings.findChildViewById(rootView, R.id.text_meaning_name);
                                    if (textMeaningName != null) {
                                        id = R.id.touch_date_time;
                                        TextView touchDateTime =
                                                (TextView) ViewBindings.findChildViewById(rootView,
                                                        R.id.touch_date_time);
                                        if (touchDateTime != null) {
                                            id = R.id.touch_duration;
                                            TextView touchDuration =
                                                    (TextView) ViewBindings.findChildViewById(rootView,
                                                            R.id.touch_duration);
                                            if (touchDuration != null) {
                                                id = R.id.touch_error;
                                                TextView touchError =
                                                        (TextView) ViewBindings.findChildViewById(rootView,
                                                                R.id.touch_error);
                                                if (touchError != null) {
                                                    id = R.id.touch_message;
                                                    TouchMessageView touchMessage =
                                                            (TouchMessageView) ViewBindings.findChildViewById(rootView,
                                                                    R.id.touch_message);
                                                    if (touchMessage != null) {
                                                        // The root is cast here, once every child has been
                                                        // found; a root of another class throws
                                                        // ClassCastException at this point.
                                                        return new TouchDetailBinding((ConstraintLayout) rootView,
                                                                buttonMeaning, closeCoachMarkButton, imageStatus,
                                                                meaningCoachMark, replayButton, tapBondImage,
                                                                textMeaningName, touchDateTime, touchDuration,
                                                                touchError, touchMessage);
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if touch_duration is missing, the first eight lookups succeed and id is left at
        // R.id.touch_duration. touch_error and touch_message are never searched, and the message
        // names touch_duration.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
