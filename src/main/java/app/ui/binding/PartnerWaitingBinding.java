/*
 * Typed holder for the six required children of the partner_waiting layout: text and image views,
 * an AppCompatImageView and a ProfilePartnerNotBondedView. Both inflate overloads build the tree
 * and pass it to bind, and bind can also wrap a root inflated elsewhere. bind checks the children
 * in a fixed order and constructs the binding only after all six are found. Otherwise it throws
 * with the first missing id, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePartnerNotBondedView;

import androidx.viewbinding.ViewBindings;

public final class PartnerWaitingBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Declared as TextView, and bind casts to TextView, so the element under this id must be a
    * TextView or a subclass of it.
    */
   @NonNull
   public final TextView cancelBondButton;

   @NonNull
   public final ImageView imageWaitingForPartner;

   @NonNull
   public final TextView partnerEmail;

   /**
    * Typed as AppCompatImageView, while imageWaitingForPartner and partnerOptions are plain
    * ImageView. Each cast in bind must match the element type in the layout.
    */
   @NonNull
   public final AppCompatImageView partnerIcon;

   @NonNull
   public final ProfilePartnerNotBondedView partnerNotBondedPhoto;

   @NonNull
   public final ImageView partnerOptions;

   private PartnerWaitingBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBondButton,
      @NonNull ImageView imageWaitingForPartner,
      @NonNull TextView partnerEmail,
      @NonNull AppCompatImageView partnerIcon,
      @NonNull ProfilePartnerNotBondedView partnerNotBondedPhoto,
      @NonNull ImageView partnerOptions
   ) {
      this.rootView = rootView;
      this.cancelBondButton = cancelBondButton;
      this.imageWaitingForPartner = imageWaitingForPartner;
      this.partnerEmail = partnerEmail;
      this.partnerIcon = partnerIcon;
      this.partnerNotBondedPhoto = partnerNotBondedPhoto;
      this.partnerOptions = partnerOptions;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * No parent is given, so the caller adds the returned root wherever it belongs.
    */
   @NonNull
   public static PartnerWaitingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflation never attaches. attachToParent only triggers the addView below, which requires
    * parent to be non-null.
    */
   @NonNull
   public static PartnerWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // layout resource id
      View root = inflater.inflate(R.layout.partner_waiting, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * id is set before each lookup so that the failure message below can name the view that was not
    * found.
    */
   @NonNull
   public static PartnerWaitingBinding bind(@NonNull View rootView) {
      int id = R.id.cancelBondButton;
      TextView cancelBondButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancelBondButton);
      if (cancelBondButton != null) {
         id = R.id.imageWaitingForPartner;
         ImageView imageWaitingForPartner = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageWaitingForPartner);
         if (imageWaitingForPartner != null) {
            id = R.id.partnerEmail;
            TextView partnerEmail = (TextView) ViewBindings.findChildViewById(rootView, R.id.partnerEmail);
            if (partnerEmail != null) {
               id = R.id.partnerIcon;
               AppCompatImageView partnerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.partnerIcon);
               if (partnerIcon != null) {
                  id = R.id.partnerNotBondedPhoto;
                  ProfilePartnerNotBondedView partnerNotBondedPhoto = (ProfilePartnerNotBondedView) ViewBindings.findChildViewById(rootView, R.id.partnerNotBondedPhoto);
                  if (partnerNotBondedPhoto != null) {
                     // The lookup uses R.id.partner_options, while the field is partnerOptions.
                     // Renaming the id in the layout means changing this reference, not the field.
                     id = R.id.partner_options;
                     ImageView partnerOptions = (ImageView) ViewBindings.findChildViewById(rootView, R.id.partner_options);
                     if (partnerOptions != null) {
                        return new PartnerWaitingBinding((ConstraintLayout)rootView, cancelBondButton, imageWaitingForPartner, partnerEmail, partnerIcon, partnerNotBondedPhoto, partnerOptions);
                     }
                  }
               }
            }
         }
      }

      // Example: if partnerIcon is missing, id was last set to R.id.partnerIcon.
      // partnerNotBondedPhoto and partner_options are never looked up, and the message names
      // partnerIcon.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
