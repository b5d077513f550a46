/*
 * Binds the profile_connection layout. It has nine required children: two buttons, two image
 * views, three text views, a glow view and a profile photo view. inflate creates the tree and then
 * calls bind. bind looks up each child in a fixed order and builds the holder only when all of
 * them are present. The first missing id stops it with an exception. The holder keeps final
 * references, so callers reach each view directly instead of searching the tree again.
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
import com.quabenor.solvera.components.ProfilePhotoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProfileConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPeopleButton;

  /**
   * backgroundIcons and bondModel share the AppCompatImageView type. The layout must use that
   * class or a subclass for both ids, or the casts in bind fail.
   */
  @NonNull
  public final AppCompatImageView backgroundIcons;

  @NonNull
  public final AppCompatImageView bondModel;

  @NonNull
  public final Button knowBraceletButton;

  @NonNull
  public final TextView partnerBondMessage;

  @NonNull
  public final TextView textConnectionStatus;

  @NonNull
  public final TextView textProfileName;

  /**
   * Held as a plain View, so the layout can use any view class for this id without the binding
   * changing.
   */
  @NonNull
  public final View userColorGlow;

  /**
   * The custom photo view found by viewUserPhoto. Its own API is available through this typed
   * field.
   */
  @NonNull
  public final ProfilePhotoView viewUserPhoto;

  private ProfileConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPeopleButton, @NonNull AppCompatImageView backgroundIcons,
      @NonNull AppCompatImageView bondModel, @NonNull Button knowBraceletButton,
      @NonNull TextView partnerBondMessage, @NonNull TextView textConnectionStatus,
      @NonNull TextView textProfileName, @NonNull View userColorGlow,
      @NonNull ProfilePhotoView viewUserPhoto) {
    this.rootView = rootView;
    this.addPeopleButton = addPeopleButton;
    this.backgroundIcons = backgroundIcons;
    this.bondModel = bondModel;
    this.knowBraceletButton = knowBraceletButton;
    this.partnerBondMessage = partnerBondMessage;
    this.textConnectionStatus = textConnectionStatus;
    this.textProfileName = textProfileName;
    this.userColorGlow = userColorGlow;
    this.viewUserPhoto = viewUserPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params suited to it. The flag
    // below decides attachment, and a true value needs a parent.
    View root = inflater.inflate(R.layout.profile_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileConnectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // The nine lookups run in this order: addPeopleButton, backgroundIcons, bondModel,
    // knowBraceletButton, partnerBondMessage, textConnectionStatus, textProfileName,
    // userColorGlow, viewUserPhoto. Any null skips the rest. For example, if bondModel and
    // viewUserPhoto are both missing, bondModel is reported and viewUserPhoto is never searched.
    missingId: {
      id = R.id.addPeopleButton;
      Button addPeopleButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addPeopleButton == null) {
        break missingId;
      }

      id = R.id.backgroundIcons;
      AppCompatImageView backgroundIcons = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcons == null) {
        break missingId;
      }

      id = R.id.bondModel;
      AppCompatImageView bondModel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bondModel == null) {
        break missingId;
      }

      id = R.id.knowBraceletButton;
      Button knowBraceletButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (knowBraceletButton == null) {
        break missingId;
      }

      id = R.id.partnerBondMessage;
      TextView partnerBondMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerBondMessage == null) {
        break missingId;
      }

      id = R.id.textConnectionStatus;
      TextView textConnectionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textConnectionStatus == null) {
        break missingId;
      }

      id = R.id.textProfileName;
      TextView textProfileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textProfileName == null) {
        break missingId;
      }

      id = R.id.userColorGlow;
      // There is no cast because the field is a plain View. Only a null result can fail this step.
      View userColorGlow = ViewBindings.findChildViewById(rootView, id);
      if (userColorGlow == null) {
        break missingId;
      }

      id = R.id.viewUserPhoto;
      ProfilePhotoView viewUserPhoto = (ProfilePhotoView) ViewBindings.findChildViewById(rootView, id);
      if (viewUserPhoto == null) {
        break missingId;
      }

      // Reached only after all nine lookups found their views. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ProfileConnectionBinding((ConstraintLayout) rootView, addPeopleButton,
          backgroundIcons, bondModel, knowBraceletButton, partnerBondMessage, textConnectionStatus,
          textProfileName, userColorGlow, viewUserPhoto);
    }
    // The exception names the first missing id's full resource name, which points straight at the
    // view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
