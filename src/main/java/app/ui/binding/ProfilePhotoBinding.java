/*
 * Binds the profile_photo layout: a next button, an upload button, a ProfilePhotoEditView and two
 * message text views under a ConstraintLayout root. inflate creates the tree and delegates to
 * bind. bind resolves the five children in declared order, and one labeled block routes any failed
 * lookup to a single exception naming the missing id. The resulting binding holds final
 * references, so it stays tied to the tree it was bound to.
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
import com.quabenor.solvera.components.ProfilePhotoEditView;

public final class ProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonProfileSetupNext;

  @NonNull
  public final Button buttonUploadProfilePhoto;

  /**
   * findChildViewById is generic, so the declared type decides the cast at assignment. A view with
   * this id but of another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ProfilePhotoEditView photoProfileSetupConfirmation;

  @NonNull
  public final TextView textUploadPictureMessage;

  @NonNull
  public final TextView textWelcomeMessage;

  private ProfilePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonProfileSetupNext, @NonNull Button buttonUploadProfilePhoto,
      @NonNull ProfilePhotoEditView photoProfileSetupConfirmation,
      @NonNull TextView textUploadPictureMessage, @NonNull TextView textWelcomeMessage) {
    this.rootView = rootView;
    this.buttonProfileSetupNext = buttonProfileSetupNext;
    this.buttonUploadProfilePhoto = buttonUploadProfilePhoto;
    this.photoProfileSetupConfirmation = photoProfileSetupConfirmation;
    this.textUploadPictureMessage = textUploadPictureMessage;
    this.textWelcomeMessage = textWelcomeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, because the inflater is told not to attach. The addView
    // below attaches the view when requested, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each search first records its id in id. If both buttons are found but
    // photo_profile_setup_confirmation is not, the break leaves that id behind for the error path.
    missingId: {
      id = R.id.button_profile_setup_next;
      Button buttonProfileSetupNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileSetupNext == null) {
        break missingId;
      }

      id = R.id.button_upload_profile_photo;
      Button buttonUploadProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadProfilePhoto == null) {
        break missingId;
      }

      id = R.id.photo_profile_setup_confirmation;
      ProfilePhotoEditView photoProfileSetupConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (photoProfileSetupConfirmation == null) {
        break missingId;
      }

      id = R.id.text_upload_picture_message;
      TextView textUploadPictureMessage = ViewBindings.findChildViewById(rootView, id);
      if (textUploadPictureMessage == null) {
        break missingId;
      }

      id = R.id.text_welcome_message;
      TextView textWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeMessage == null) {
        break missingId;
      }

      return new ProfilePhotoBinding((ConstraintLayout) rootView, buttonProfileSetupNext,
          buttonUploadProfilePhoto, photoProfileSetupConfirmation, textUploadPictureMessage,
          textWelcomeMessage);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/text_welcome_message" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
