/*
 * Gives typed access to the nine views of the profile_setup_confirmation layout: an explore
 * button, a color image, a profile photo, a CoordinatorLayout container, and four texts for email,
 * message, name and title. inflate builds the tree and hands its root to bind, and bind may also
 * be given a root from elsewhere. bind resolves eight of the views by id in a fixed order and
 * throws on the first absent one, naming it. The ninth, fragmentProfileSetupComplete, is not
 * looked up at all: it is the root itself, so that field and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePhotoView;

public final class ProfileSetupConfirmationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonProfileSetupExplore;

    /**
     * Same object as rootView. bind assigns the cast root to it instead of searching for a child.
     */
    @NonNull
    public final ConstraintLayout fragmentProfileSetupComplete;

    @NonNull
    public final ImageView imageProfileSetupConfirmationColor;

    @NonNull
    public final ProfilePhotoView photoProfileSetupConfirmation;

    @NonNull
    public final CoordinatorLayout snackbarContainer;

    @NonNull
    public final TextView textProfileSetupConfirmationEmail;

    @NonNull
    public final TextView textProfileSetupConfirmationMessage;

    @NonNull
    public final TextView textProfileSetupConfirmationName;

    @NonNull
    public final TextView textProfileSetupConfirmationTitle;

    /**
     * Private. Only bind calls it, after all lookups have succeeded, and it passes the root twice:
     * as rootView and as fragmentProfileSetupComplete.
     */
    private ProfileSetupConfirmationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonProfileSetupExplore,
            @NonNull ConstraintLayout fragmentProfileSetupComplete,
            @NonNull ImageView imageProfileSetupConfirmationColor,
            @NonNull ProfilePhotoView photoProfileSetupConfirmation,
            @NonNull CoordinatorLayout snackbarContainer,
            @NonNull TextView textProfileSetupConfirmationEmail,
            @NonNull TextView textProfileSetupConfirmationMessage,
            @NonNull TextView textProfileSetupConfirmationName,
            @NonNull TextView textProfileSetupConfirmationTitle) {
        this.rootView = rootView;
        this.buttonProfileSetupExplore = buttonProfileSetupExplore;
        this.fragmentProfileSetupComplete = fragmentProfileSetupComplete;
        this.imageProfileSetupConfirmationColor = imageProfileSetupConfirmationColor;
        this.photoProfileSetupConfirmation = photoProfileSetupConfirmation;
        this.snackbarContainer = snackbarContainer;
        this.textProfileSetupConfirmationEmail = textProfileSetupConfirmationEmail;
        this.textProfileSetupConfirmationMessage = textProfileSetupConfirmationMessage;
        this.textProfileSetupConfirmationName = textProfileSetupConfirmationName;
        this.textProfileSetupConfirmationTitle = textProfileSetupConfirmationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileSetupConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSetupConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root to parent afterwards when asked. A null
        // parent with attachToParent true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.profile_setup_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileSetupConfirmationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this block with id holding that lookup's resource,
        // which the code after the block turns into the error message.
        missingId: {
            id = R.id.button_profile_setup_explore;
            Button buttonProfileSetupExplore = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonProfileSetupExplore == null) {
                break missingId;
            }

            // No id is assigned here, so this step is never the one reported. The cast fails with
            // ClassCastException if the root is not a ConstraintLayout, before any later lookup
            // runs.
            ConstraintLayout fragmentProfileSetupComplete = (ConstraintLayout) rootView;

            id = R.id.image_profile_setup_confirmation_color;
            ImageView imageProfileSetupConfirmationColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageProfileSetupConfirmationColor == null) {
                break missingId;
            }

            id = R.id.photo_profile_setup_confirmation;
            ProfilePhotoView photoProfileSetupConfirmation = (ProfilePhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photoProfileSetupConfirmation == null) {
                break missingId;
            }

            id = R.id.snackbar_container;
            // Searched among the root's descendants only; the root itself never matches a
            // findChildViewById lookup.
            CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (snackbarContainer == null) {
                break missingId;
            }

            id = R.id.text_profile_setup_confirmation_email;
            TextView textProfileSetupConfirmationEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProfileSetupConfirmationEmail == null) {
                break missingId;
            }

            id = R.id.text_profile_setup_confirmation_message;
            TextView textProfileSetupConfirmationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProfileSetupConfirmationMessage == null) {
                break missingId;
            }

            id = R.id.text_profile_setup_confirmation_name;
            TextView textProfileSetupConfirmationName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProfileSetupConfirmationName == null) {
                break missingId;
            }

            id = R.id.text_profile_setup_confirmation_title;
            TextView textProfileSetupConfirmationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProfileSetupConfirmationTitle == null) {
                break missingId;
            }

            return new ProfileSetupConfirmationBinding((ConstraintLayout) rootView,
                    buttonProfileSetupExplore, fragmentProfileSetupComplete,
                    imageProfileSetupConfirmationColor, photoProfileSetupConfirmation,
                    snackbarContainer, textProfileSetupConfirmationEmail,
                    textProfileSetupConfirmationMessage, textProfileSetupConfirmationName,
                    textProfileSetupConfirmationTitle);
        }
        // For example, if the button and the color image are found but
        // photo_profile_setup_confirmation is not, id holds that resource and the message ends
        // with package:id/photo_profile_setup_confirmation. An id that Resources cannot resolve
        // makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
