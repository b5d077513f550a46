/*
 * Binds the auth_error layout to typed fields: a button, an image and two text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by ID and
 * builds an instance only when all four are present. If any is missing, bind throws with that
 * view's resource name instead of returning a partly filled binding. getRoot hands back the same
 * root view that bind received.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AuthErrorBinding implements ViewBinding {
/**
 * Root of the inflated layout, kept private and exposed only through getRoot; it is the rootView
 * passed to bind, cast to ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button buttonError;

@NonNull
public final AppCompatImageView imageViewAuthError;

@NonNull
public final TextView textErrorMain;

@NonNull
public final TextView textErrorSub;

private AuthErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonError,
        @NonNull AppCompatImageView imageViewAuthError, @NonNull TextView textErrorMain,
        @NonNull TextView textErrorSub) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.imageViewAuthError = imageViewAuthError;
    this.textErrorMain = textErrorMain;
    this.textErrorSub = textErrorSub;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static AuthErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
}

@NonNull
public static AuthErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root view rather
    // than the parent, which bind needs; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.auth_error, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AuthErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // absent view; lookups run in the order the fields are declared.
    missingId: {
        id = R.id.button_error;
        Button buttonError = (Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonError == null) {
            break missingId;
        }
        id = R.id.image_view_auth_error;
        AppCompatImageView imageViewAuthError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageViewAuthError == null) {
            break missingId;
        }
        id = R.id.text_error_main;
        TextView textErrorMain = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textErrorMain == null) {
            break missingId;
        }
        id = R.id.text_error_sub;
        TextView textErrorSub = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textErrorSub == null) {
            break missingId;
        }
        // The cast requires the root to be a ConstraintLayout, so binding any other view type
        // throws ClassCastException here instead of reaching the missing-ID path.
        return new AuthErrorBinding((ConstraintLayout) rootView, buttonError, imageViewAuthError,
                textErrorMain, textErrorSub);
    }
    // Reached only by a break; getResourceName turns the numeric ID left in id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
