/*
 * Exposes the views of the fragment_invitation_error layout as typed, non-null fields. The inflate
 * overloads create the tree and delegate to bind. bind resolves an image, a description, a title
 * and two buttons by ID in turn, and builds the binding only when all five are present; otherwise
 * it throws a NullPointerException naming the first missing resource.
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

public final class InvitationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageInvitationError;

  @NonNull
  public final TextView textInvitationErrorDescription;

  @NonNull
  public final TextView textInvitationErrorTitle;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final Button wrongEmailButton;

  private InvitationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageInvitationError,
      @NonNull TextView textInvitationErrorDescription,
      @NonNull TextView textInvitationErrorTitle, @NonNull Button tryAgainButton,
      @NonNull Button wrongEmailButton) {
    this.rootView = rootView;
    this.imageInvitationError = imageInvitationError;
    this.textInvitationErrorDescription = textInvitationErrorDescription;
    this.textInvitationErrorTitle = textInvitationErrorTitle;
    this.tryAgainButton = tryAgainButton;
    this.wrongEmailButton = wrongEmailButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; when it is true the root is added with
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_invitation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id on the missing
    // view; the code after the block turns it into a resource name.
    missingId: {
      id = R.id.image_invitation_error;
      AppCompatImageView imageInvitationError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInvitationError == null) {
        break missingId;
      }

      id = R.id.text_invitation_error_description;
      TextView textInvitationErrorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInvitationErrorDescription == null) {
        break missingId;
      }

      id = R.id.text_invitation_error_title;
      TextView textInvitationErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInvitationErrorTitle == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.wrong_email_button;
      Button wrongEmailButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wrongEmailButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here, after all children were found.
      return new InvitationErrorBinding((ConstraintLayout) rootView, imageInvitationError,
          textInvitationErrorDescription, textInvitationErrorTitle, tryAgainButton, wrongEmailButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the name getResourceName returns for the missing
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
