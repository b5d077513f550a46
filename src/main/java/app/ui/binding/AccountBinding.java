/*
 * Holds typed references to the views of the account layout so callers can reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind resolves
 * every id once and either returns a fully populated instance or throws. All fields are final and
 * set only in the private constructor, so an instance never holds a partial set of views.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.CircularUserPhotoView;

public final class AccountBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException instead of the missing-id exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonDeleteAccount;

  @NonNull
  public final TextView buttonLogout;

  @NonNull
  public final TextView emailSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final CircularUserPhotoView userPhotoView;

  @NonNull
  public final Button userProfilePhotoButton;

  @NonNull
  public final TextView usernameSection;

  @NonNull
  public final TextView usernameText;

  private AccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDeleteAccount, @NonNull TextView buttonLogout,
      @NonNull TextView emailSection, @NonNull NestedScrollView scrollView,
      @NonNull TextView textEmail, @NonNull CircularUserPhotoView userPhotoView,
      @NonNull Button userProfilePhotoButton, @NonNull TextView usernameSection,
      @NonNull TextView usernameText) {
    // Only bind calls this, and only after every lookup has returned a view, which is what keeps
    // the non-null annotations on the public fields true.
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonLogout = buttonLogout;
    this.emailSection = emailSection;
    this.scrollView = scrollView;
    this.textEmail = textEmail;
    this.userPhotoView = userPhotoView;
    this.userProfilePhotoButton = userProfilePhotoButton;
    this.usernameSection = usernameSection;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container. attachToParent is false, so
    // the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching. The returned view is then the
    // layout's own root rather than the parent, which is what bind needs. The parent still
    // supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming exactly the view
    // that was not found. Lookups stop at the first failure, so when several views are missing
    // only the earliest in this order is reported.
    missingId: {
      id = R.id.button_delete_account;
      TextView buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.button_logout;
      TextView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.email_section;
      TextView emailSection = ViewBindings.findChildViewById(rootView, id);
      if (emailSection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.user_photo_view;
      CircularUserPhotoView userPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoView == null) {
        break missingId;
      }

      id = R.id.user_profile_photo_button;
      Button userProfilePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhotoButton == null) {
        break missingId;
      }

      id = R.id.username_section;
      TextView usernameSection = ViewBindings.findChildViewById(rootView, id);
      if (usernameSection == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new AccountBinding((ConstraintLayout) rootView, buttonDeleteAccount, buttonLogout,
          emailSection, scrollView, textEmail, userPhotoView, userProfilePhotoButton,
          usernameSection, usernameText);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. For
    // example, a missing logout view gives a message ending in id/button_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
