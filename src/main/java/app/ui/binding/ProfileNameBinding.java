/*
 * Binds the profile_name layout: a next button, a text input layout for the profile name, and two
 * text views for the title and a restrictions message. inflate creates the tree and passes it to
 * bind. bind finds the four children by id and fails on the first one missing, naming its
 * resource. Otherwise it returns a binding whose final fields point at those views. getRoot hands
 * back the ConstraintLayout root so it can be placed in a screen.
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

import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

public final class ProfileNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonProfileSetupNext;

  /**
   * This is the TextInputLayout wrapper, not the edit field itself. The typed text is reached
   * through the layout, for example via its getEditText().
   */
  @NonNull
  public final TextInputLayout editTextUserProfileName;

  @NonNull
  public final TextView profileSetupNameRestrictions;

  @NonNull
  public final TextView profileSetupNameTitle;

  private ProfileNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonProfileSetupNext, @NonNull TextInputLayout editTextUserProfileName,
      @NonNull TextView profileSetupNameRestrictions, @NonNull TextView profileSetupNameTitle) {
    this.rootView = rootView;
    this.buttonProfileSetupNext = buttonProfileSetupNext;
    this.editTextUserProfileName = editTextUserProfileName;
    this.profileSetupNameRestrictions = profileSetupNameRestrictions;
    this.profileSetupNameTitle = profileSetupNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent only informs the layout params. The
    // addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNameBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every search, so after a break it identifies the child that was not
    // found. With the button and the input found but profile_setup_name_restrictions missing, the
    // exception message ends in that name.
    missingId: {
      id = R.id.button_profile_setup_next;
      Button buttonProfileSetupNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileSetupNext == null) {
        break missingId;
      }

      id = R.id.edit_text_user_profile_name;
      TextInputLayout editTextUserProfileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserProfileName == null) {
        break missingId;
      }

      id = R.id.profile_setup_name_restrictions;
      TextView profileSetupNameRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (profileSetupNameRestrictions == null) {
        break missingId;
      }

      id = R.id.profile_setup_name_title;
      TextView profileSetupNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileSetupNameTitle == null) {
        break missingId;
      }

      // The root cast happens only once all four lookups have succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ProfileNameBinding((ConstraintLayout) rootView, buttonProfileSetupNext,
          editTextUserProfileName, profileSetupNameRestrictions, profileSetupNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
