/*
 * Binds the email_auth layout, exposing a button, a checkbox, a TextInputLayout and a title text
 * view as typed fields. bind looks up those four children by ID under the root, throwing on the
 * first one not found. It also stores the root a second time as fragmentAuthPhone, so that field
 * and getRoot always refer to the same ConstraintLayout. The inflate overloads only create the
 * view tree and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EmailAuthBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button buttonNext;

@NonNull
public final CheckBox checkboxTermsOfService;

@NonNull
public final TextInputLayout editTextEmail;

/**
 * Same object as rootView: bind fills it from the root itself rather than from a child lookup.
 */
@NonNull
public final ConstraintLayout fragmentAuthPhone;

@NonNull
public final TextView textTitle;

private EmailAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext,
        @NonNull CheckBox checkboxTermsOfService, @NonNull TextInputLayout editTextEmail,
        @NonNull ConstraintLayout fragmentAuthPhone, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.checkboxTermsOfService = checkboxTermsOfService;
    this.editTextEmail = editTextEmail;
    this.fragmentAuthPhone = fragmentAuthPhone;
    this.textTitle = textTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static EmailAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root's layout params are then not
    // derived from any container.
    return inflate(inflater, null, false);
}

@NonNull
public static EmailAuthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the layout root, whatever
    // the attachToParent argument.
    View root = inflater.inflate(R.layout.email_auth, parent, false);
    // When true, parent must not be null, since the view is added to it without a check.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmailAuthBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit; any null lookup breaks out with id still
    // holding the ID that failed.
    missingId: {
        id = R.id.button_next;
        Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonNext == null) {
            break missingId;
        }
        id = R.id.checkbox_terms_of_service;
        CheckBox checkboxTermsOfService = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkboxTermsOfService == null) {
            break missingId;
        }
        id = R.id.edit_text_email;
        // editTextEmail is the TextInputLayout wrapper, not the inner EditText; callers reach the
        // text field through it.
        TextInputLayout editTextEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (editTextEmail == null) {
            break missingId;
        }
        // No lookup and no null check here: the root is reused, so this step cannot fail, and id
        // is not changed before the next search.
        ConstraintLayout fragmentAuthPhone = (ConstraintLayout) rootView;
        id = R.id.text_title;
        TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            break missingId;
        }
        // Both the first argument and fragmentAuthPhone come from the same cast of rootView, so a
        // root that is not a ConstraintLayout fails with ClassCastException at the earlier cast.
        return new EmailAuthBinding((ConstraintLayout) rootView, buttonNext, checkboxTermsOfService,
                editTextEmail, fragmentAuthPhone, textTitle);
    }
    // Only reached after a break; the message carries the resource name of the view that was not
    // found, for example the text_title entry if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
