/*
 * Gives typed access to the views of the touch_message_v3 layout. inflate builds the tree and
 * passes its root to bind. bind looks up eleven required children in a fixed order, casting all
 * but the last to their expected classes. It returns an instance only when every one is present;
 * otherwise it throws a NullPointerException naming the first missing id. The root is cast to
 * ConstraintLayout only at construction, after all lookups have passed.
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

public final class TouchMessageV3Binding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonMeaning;

    /**
     * An AppCompatImageView, not a Button; another view class under this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageView closeCoachMarkButton;

    /**
     * A nested ConstraintLayout looked up by id; a separate object from the root.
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
     * Found under touch_message_v3 and cast to TouchMessageV3View; a view of another class there
     * fails bind.
     */
    @NonNull
    public final TouchMessageV3View touchMessageV3;

    /**
     * Found under a different id, touch_message_v3_view, and typed as a plain View with no cast,
     * so any view class is accepted there.
     */
    @NonNull
    public final View touchMessageV3View;

    /**
     * Private; bind is the only caller and passes every view non-null.
     */
    private TouchMessageV3Binding(@NonNull ConstraintLayout rootView, @NonNull Button buttonMeaning,
                                  @NonNull AppCompatImageView closeCoachMarkButton,
                                  @NonNull ConstraintLayout meaningCoachMark,
                                  @NonNull AppCompatImageView replayButton, @NonNull AppCompatImageView tapBondImage,
                                  @NonNull TextView textMeaningName, @NonNull TextView touchDateTime,
                                  @NonNull TextView touchDuration, @NonNull TextView touchError,
                                  @NonNull TouchMessageV3View touchMessageV3, @NonNull View touchMessageV3View) {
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

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static TouchMessageV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TouchMessageV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Always inflates detached and adds the root itself when asked, so the parent only
        // supplies layout params. attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.touch_message_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TouchMessageV3Binding bind(@NonNull View rootView) {
        // Set before each lookup so the throw can name the view whose lookup returned null.
        int id;
        // Any null result breaks out of this block to the shared throw; only the innermost branch,
        // with all eleven views found, returns.
        missingId: {
            // Lookup order decides which id is reported when several views are absent.
            id = R.id.button_meaning;
            Button buttonMeaning = (Button) ViewBindings.findChildViewById(rootView, R.id.button_meaning);
            if (buttonMeaning != null) {
                id = R.id.close_coach_mark_button;
                AppCompatImageView closeCoachMarkButton =
                        (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_coach_mark_button);
                if (closeCoachMarkButton != null) {
                    id = R.id.meaning_coach_mark;
                    ConstraintLayout meaningCoachMark =
                            (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.meaning_coach_mark);
                    if (meaningCoachMark != null) {
                        id = R.id.replay_button;
                        AppCompatImageView replayButton =
                                (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.replay_button);
                        if (replayButton != null) {
                            id = R.id.tap_bond_image;
                            AppCompatImageView tapBondImage =
                                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.tap_bond_image);
                            if (tapBondImage != null) {
                                id = R.id.text_meaning_name;
                                TextView textMeaningName =
                                        (TextView) ViewBindings.findChildViewById(rootView, R.id.text_meaning_name);
                                if (textMeaningName != null) {
                                    id = R.id.touch_date_time;
                                    TextView touchDateTime =
                                            (TextView) ViewBindings.findChildViewById(rootView, R.id.touch_date_time);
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
                                                // The typed message view is resolved before
                                                // touch_message_v3_view, so if both are missing,
                                                // touch_message_v3 is the one reported.
                                                id = R.id.touch_message_v3;
                                                TouchMessageV3View touchMessageV3 =
                                                        (TouchMessageV3View) ViewBindings.findChildViewById(rootView,
                                                                R.id.touch_message_v3);
                                                if (touchMessageV3 != null) {
                                                    id = R.id.touch_message_v3_view;
                                                    // The only lookup in this method without a cast.
                                                    View touchMessageV3View =
                                                            ViewBindings.findChildViewById(rootView,
                                                                    R.id.touch_message_v3_view);
                                                    if (touchMessageV3View != null) {
                                                        // The root is cast only here, after every child
                                                        // lookup has succeeded; a root of another class
                                                        // throws ClassCastException.
                                                        return new TouchMessageV3Binding((ConstraintLayout) rootView,
                                                                buttonMeaning, closeCoachMarkButton, meaningCoachMark,
                                                                replayButton, tapBondImage, textMeaningName,
                                                                touchDateTime, touchDuration, touchError,
                                                                touchMessageV3, touchMessageV3View);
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
        // Example: if tap_bond_image is missing, the four lookups before it succeed and the
        // remaining six are skipped. id stays R.id.tap_bond_image, and the message ends with that
        // resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
