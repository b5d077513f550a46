/*
 * Holds typed references to the views of the auth_wait_email layout, so callers reach its button,
 * image and three text views without repeated lookups. Callers either use one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves every required child. It then either returns an instance with every field filled or
 * throws, so a returned instance never has a null field. The root is exposed through getRoot and,
 * in this class, also through fragmentAuthWaitEmail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class AuthWaitEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOpenEmailAll;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentAuthWaitEmail;

  @NonNull
  public final AppCompatImageView imageViewAuthWaitEmail;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textSubTitle2;

  @NonNull
  public final TextView textTitle;

  private AuthWaitEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOpenEmailAll, @NonNull ConstraintLayout fragmentAuthWaitEmail,
      @NonNull AppCompatImageView imageViewAuthWaitEmail, @NonNull TextView textSubTitle,
      @NonNull TextView textSubTitle2, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonOpenEmailAll = buttonOpenEmailAll;
    this.fragmentAuthWaitEmail = fragmentAuthWaitEmail;
    this.imageViewAuthWaitEmail = imageViewAuthWaitEmail;
    this.textSubTitle = textSubTitle;
    this.textSubTitle2 = textSubTitle2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthWaitEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing can be attached, and the layout_ attributes on the XML root are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthWaitEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left to the addView call below, so a caller passing attachToParent true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.auth_wait_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthWaitEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is set
    // before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.button_open_email_all;
      Button buttonOpenEmailAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenEmailAll == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, before the remaining lookups run.
      ConstraintLayout fragmentAuthWaitEmail = (ConstraintLayout) rootView;

      id = R.id.imageView_auth_wait_email;
      AppCompatImageView imageViewAuthWaitEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAuthWaitEmail == null) {
        break missingId;
      }

      id = R.id.text_subTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_subTitle2;
      TextView textSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new AuthWaitEmailBinding((ConstraintLayout) rootView, buttonOpenEmailAll,
          fragmentAuthWaitEmail, imageViewAuthWaitEmail, textSubTitle, textSubTitle2, textTitle);
    }
    // Example: if text_subTitle2 is absent, id still holds R.id.text_subTitle2, and the message
    // ends with that ID's resource name in package:type/entry form. Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
