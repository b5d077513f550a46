/*
 * Binds the waiting_for_partner_item layout, exposing a cancel control typed as a TextView, an
 * image, an email text and a partner-not-bonded photo view. inflate creates the tree from that
 * layout and passes it to bind, which looks up the four ids in order. bind returns a holder only
 * when every id resolves. When one does not, the id of the first failure is turned into its
 * resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePartnerNotBondedView;

public final class WaitingForPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout may place a TextView or any subclass, Button included,
   * under this id.
   */
  @NonNull
  public final TextView cancelBondButton;

  @NonNull
  public final ImageView imageWaitingForPartner;

  @NonNull
  public final TextView partnerEmail;

  @NonNull
  public final ProfilePartnerNotBondedView partnerNotBondedPhoto;

  private WaitingForPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBondButton, @NonNull ImageView imageWaitingForPartner,
      @NonNull TextView partnerEmail,
      @NonNull ProfilePartnerNotBondedView partnerNotBondedPhoto) {
    this.rootView = rootView;
    this.cancelBondButton = cancelBondButton;
    this.imageWaitingForPartner = imageWaitingForPartner;
    this.partnerEmail = partnerEmail;
    this.partnerNotBondedPhoto = partnerNotBondedPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingForPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingForPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and checking it for null is left to the caller. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.waiting_for_partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingForPartnerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cancelBondButton;
      TextView cancelBondButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelBondButton == null) {
        break missingId;
      }

      id = R.id.image_waiting_for_partner;
      ImageView imageWaitingForPartner = ViewBindings.findChildViewById(rootView, id);
      if (imageWaitingForPartner == null) {
        break missingId;
      }

      id = R.id.partner_email;
      TextView partnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (partnerEmail == null) {
        break missingId;
      }

      id = R.id.partner_not_bonded_photo;
      // The custom photo view is the last requirement. If it is missing, the first three were
      // already found and the error names partner_not_bonded_photo.
      ProfilePartnerNotBondedView partnerNotBondedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerNotBondedPhoto == null) {
        break missingId;
      }

      return new WaitingForPartnerBinding((ConstraintLayout) rootView, cancelBondButton,
          imageWaitingForPartner, partnerEmail, partnerNotBondedPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
