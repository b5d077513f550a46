/*
 * Binds the invitation_success layout, giving typed access to its two buttons, its image and its
 * two text views. Both inflate methods build the tree and pass its root to bind. bind resolves the
 * five views by id, throws a NullPointerException naming the first id it cannot find, and
 * otherwise constructs the binding around the root.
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

/**
 * The private constructor makes bind the only way to get an instance, so each field refers to a
 * view under the root given to bind.
 */
public final class InvitationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addAnotherButton;

  @NonNull
  public final Button buttonInvitationSuccess;

  @NonNull
  public final AppCompatImageView imageInvitationSuccess;

  @NonNull
  public final TextView textInvitationSuccessDescription;

  @NonNull
  public final TextView textInvitationSuccessTitle;

  private InvitationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addAnotherButton, @NonNull Button buttonInvitationSuccess,
      @NonNull AppCompatImageView imageInvitationSuccess,
      @NonNull TextView textInvitationSuccessDescription,
      @NonNull TextView textInvitationSuccessTitle) {
    this.rootView = rootView;
    this.addAnotherButton = addAnotherButton;
    this.buttonInvitationSuccess = buttonInvitationSuccess;
    this.imageInvitationSuccess = imageInvitationSuccess;
    this.textInvitationSuccessDescription = textInvitationSuccessDescription;
    this.textInvitationSuccessTitle = textInvitationSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself is always told not to attach, so attaching happens only through the
    // addView below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.invitation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups run before the ConstraintLayout cast, so a root of another type that contains
   * all five views fails with ClassCastException.
   */
  @NonNull
  public static InvitationSuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: add_another_button is named first if several
      // views are absent.
      id = R.id.add_another_button;
      Button addAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherButton == null) {
        break missingId;
      }

      id = R.id.button_invitation_success;
      Button buttonInvitationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvitationSuccess == null) {
        break missingId;
      }

      id = R.id.image_invitation_success;
      AppCompatImageView imageInvitationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageInvitationSuccess == null) {
        break missingId;
      }

      id = R.id.text_invitation_success_description;
      TextView textInvitationSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInvitationSuccessDescription == null) {
        break missingId;
      }

      id = R.id.text_invitation_success_title;
      TextView textInvitationSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInvitationSuccessTitle == null) {
        break missingId;
      }

      return new InvitationSuccessBinding((ConstraintLayout) rootView, addAnotherButton,
          buttonInvitationSuccess, imageInvitationSuccess, textInvitationSuccessDescription,
          textInvitationSuccessTitle);
    }
    // id still has the value set before the failed lookup, and getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
