/*
 * Gives typed access to the four required views of the partner_item layout: an icon, a name text,
 * an options image and a ProfilePhotoView. bind searches the ConstraintLayout root for each in a
 * fixed order and returns an instance only when all are found. Either inflate method builds the
 * tree and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePhotoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PartnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView partnerIcon;

  @NonNull
  public final TextView partnerName;

  /**
   * Declared as a plain ImageView, unlike partnerIcon, so bind casts the found view only to
   * ImageView.
   */
  @NonNull
  public final ImageView partnerOptions;

  @NonNull
  public final ProfilePhotoView partnerPhoto;

  private PartnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView partnerIcon, @NonNull TextView partnerName,
      @NonNull ImageView partnerOptions, @NonNull ProfilePhotoView partnerPhoto) {
    this.rootView = rootView;
    this.partnerIcon = partnerIcon;
    this.partnerName = partnerName;
    this.partnerOptions = partnerOptions;
    this.partnerPhoto = partnerPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is partner_icon, partner_name, partner_options, partner_photo, and id is set before
    // each lookup, so a null result leaves it naming the first absent view. If only partner_photo
    // is missing, three lookups succeed and the error names partner_photo.
    missingId: {
      id = R.id.partner_icon;
      AppCompatImageView partnerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.partner_icon);
      if (partnerIcon != null) {
        id = R.id.partner_name;
        TextView partnerName = (TextView) ViewBindings.findChildViewById(rootView, R.id.partner_name);
        if (partnerName != null) {
          id = R.id.partner_options;
          ImageView partnerOptions = (ImageView) ViewBindings.findChildViewById(rootView, R.id.partner_options);
          if (partnerOptions != null) {
            id = R.id.partner_photo;
            ProfilePhotoView partnerPhoto = (ProfilePhotoView) ViewBindings.findChildViewById(rootView, R.id.partner_photo);
            if (partnerPhoto != null) {
              return new PartnerItemBinding((ConstraintLayout) rootView, partnerIcon, partnerName,
                  partnerOptions, partnerPhoto);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix joined with the resource name is the single message for every missing-view
    // failure in this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent give the root layout params. addView
    // below attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
