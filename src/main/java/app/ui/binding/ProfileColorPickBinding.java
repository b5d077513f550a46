/*
 * Exposes the five views of the profile_color_pick layout as typed fields: a next button, a color
 * picker, a profile photo view, and a title and a message text. The inflate overloads build the
 * view tree and delegate to bind, which can equally be called on an existing root. bind resolves
 * the ids in declaration order and stops at the first one that is absent, throwing with that id's
 * resource name, so no holder is built with a null field. Because the fields are final and
 * captured once, replacing a view in the tree later leaves this holder pointing at the old one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ColorPickerView;
import com.quabenor.solvera.components.ProfilePhotoView;

public final class ProfileColorPickBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonProfileSetupNext;

    @NonNull
    public final ColorPickerView colorPickerView;

    @NonNull
    public final ProfilePhotoView photoProfileSetupColorV3;

    @NonNull
    public final TextView textColorPickMessage;

    @NonNull
    public final TextView textColorPickTitle;

    /**
     * Private. bind is the sole caller and passes the root it cast plus each looked-up child.
     */
    private ProfileColorPickBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonProfileSetupNext, @NonNull ColorPickerView colorPickerView,
            @NonNull ProfilePhotoView photoProfileSetupColorV3,
            @NonNull TextView textColorPickMessage, @NonNull TextView textColorPickTitle) {
        this.rootView = rootView;
        this.buttonProfileSetupNext = buttonProfileSetupNext;
        this.colorPickerView = colorPickerView;
        this.photoProfileSetupColorV3 = photoProfileSetupColorV3;
        this.textColorPickMessage = textColorPickMessage;
        this.textColorPickTitle = textColorPickTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileColorPickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileColorPickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent, if any, only shapes layout params. addView
        // below does the attaching and throws a NullPointerException when asked to attach to a
        // null parent.
        View root = inflater.inflate(R.layout.profile_color_pick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileColorPickBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_profile_setup_next;
            Button buttonProfileSetupNext = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonProfileSetupNext == null) {
                break missingId;
            }

            id = R.id.color_picker_view;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing matches.
            ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(rootView, id);
            if (colorPickerView == null) {
                break missingId;
            }

            id = R.id.photo_profile_setup_color_v3;
            ProfilePhotoView photoProfileSetupColorV3 = (ProfilePhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photoProfileSetupColorV3 == null) {
                break missingId;
            }

            id = R.id.text_color_pick_message;
            TextView textColorPickMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textColorPickMessage == null) {
                break missingId;
            }

            id = R.id.text_color_pick_title;
            TextView textColorPickTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textColorPickTitle == null) {
                break missingId;
            }

            return new ProfileColorPickBinding((ConstraintLayout) rootView, buttonProfileSetupNext,
                    colorPickerView, photoProfileSetupColorV3, textColorPickMessage,
                    textColorPickTitle);
        }
        // For example, if color_picker_view is absent, id was set to R.id.color_picker_view just
        // before the break, so the message names it even though button_profile_setup_next was
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
