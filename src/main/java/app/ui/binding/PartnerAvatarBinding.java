/*
 * Binds the four views of the partner_avatar layout to typed fields under a ConstraintLayout root:
 * a profile photo and three image views. inflate builds the tree and passes it to bind. bind
 * checks each id in a fixed order and either returns a fully populated instance or throws an
 * exception for the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePhotoView;

public final class PartnerAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three image fields are typed AppCompatImageView, so the views under their ids must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView chatOnlineIndicator;

  @NonNull
  public final AppCompatImageView notificationsIndicator;

  /**
   * Typed as the app's ProfilePhotoView component, which bind requires under partner_photo.
   */
  @NonNull
  public final ProfilePhotoView partnerPhoto;

  @NonNull
  public final AppCompatImageView waitingBondPhoto;

  private PartnerAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chatOnlineIndicator,
      @NonNull AppCompatImageView notificationsIndicator,
      @NonNull ProfilePhotoView partnerPhoto,
      @NonNull AppCompatImageView waitingBondPhoto) {
    this.rootView = rootView;
    this.chatOnlineIndicator = chatOnlineIndicator;
    this.notificationsIndicator = notificationsIndicator;
    this.partnerPhoto = partnerPhoto;
    this.waitingBondPhoto = waitingBondPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.partner_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on null, leaving id set to the missing view; the
    // checks run chat_online_indicator first and waiting_bond_photo last, which decides the name
    // reported when several views are missing.
    missingId: {
      id = R.id.chat_online_indicator;
      AppCompatImageView chatOnlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatOnlineIndicator == null) {
        break missingId;
      }

      id = R.id.notifications_indicator;
      AppCompatImageView notificationsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIndicator == null) {
        break missingId;
      }

      id = R.id.partner_photo;
      ProfilePhotoView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhoto == null) {
        break missingId;
      }

      id = R.id.waiting_bond_photo;
      AppCompatImageView waitingBondPhoto = ViewBindings.findChildViewById(rootView, id);
      if (waitingBondPhoto == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PartnerAvatarBinding((ConstraintLayout) rootView, chatOnlineIndicator,
          notificationsIndicator, partnerPhoto, waitingBondPhoto);
    }
    // For example, the message could read "Missing required view with ID:
    // com.quabenor.solvera:id/waiting_bond_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
