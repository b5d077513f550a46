/*
 * Gives typed access to the partner_photo layout's name text and profile photo view. inflate
 * creates the tree and passes it to bind, which resolves the two ids, name first. It throws a
 * NullPointerException naming the first one that is absent. The instance only holds references and
 * neither loads a photo nor sets text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePhotoView;

public final class PartnerPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final ProfilePhotoView partnerPhoto;

  private PartnerPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView partnerName,
      @NonNull ProfilePhotoView partnerPhoto) {
    this.rootView = rootView;
    this.partnerName = partnerName;
    this.partnerPhoto = partnerPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true. The view handed to bind is
    // therefore the layout root and not the parent container.
    View root = inflater.inflate(R.layout.partner_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerPhotoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.partner_name;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.partner_photo;
      ProfilePhotoView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhoto == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the top-level element. Any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new PartnerPhotoBinding((ConstraintLayout) rootView, partnerName, partnerPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
