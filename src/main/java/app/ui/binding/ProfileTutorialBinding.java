/*
 * Binds the profile_tutorial layout: a BondModuleV3 view, a next button, three numbered text
 * views, and a title and description. inflate creates the tree and passes it to bind, which also
 * accepts a root from elsewhere. bind looks up each of the seven children in turn and returns a
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException carrying the
 * resource name of the first child it could not find.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV3;

import androidx.viewbinding.ViewBindings;

public final class ProfileTutorialBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * A custom view class. bind casts to BondModuleV3, so the element under bond_module_v3 must be
    * that class or a subclass.
    */
   @NonNull
   public final BondModuleV3 bondModuleV3;

   @NonNull
   public final Button nextButton;

   /**
    * text1User, text2User and text3User are distinct required views. Each must exist separately
    * for bind to return.
    */
   @NonNull
   public final TextView text1User;

   @NonNull
   public final TextView text2User;

   @NonNull
   public final TextView text3User;

   @NonNull
   public final TextView textDescription;

   @NonNull
   public final TextView textTitle;

   private ProfileTutorialBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull BondModuleV3 bondModuleV3,
      @NonNull Button nextButton,
      @NonNull TextView text1User,
      @NonNull TextView text2User,
      @NonNull TextView text3User,
      @NonNull TextView textDescription,
      @NonNull TextView textTitle
   ) {
      this.rootView = rootView;
      this.bondModuleV3 = bondModuleV3;
      this.nextButton = nextButton;
      this.text1User = text1User;
      this.text2User = text2User;
      this.text3User = text3User;
      this.textDescription = textDescription;
      this.textTitle = textTitle;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent, so the root is not attached and gets no LayoutParams from a
    * container.
    */
   @NonNull
   public static ProfileTutorialBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, the root is added to parent by addView after inflation, which
    * needs parent to be non-null.
    */
   @NonNull
   public static ProfileTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // layout resource id
      View root = inflater.inflate(R.layout.profile_tutorial, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * The order of the nested checks decides which id is reported when several views are missing:
    * the first one in this order wins.
    */
   @NonNull
   public static ProfileTutorialBinding bind(@NonNull View rootView) {
      // Example: if both next_button and text_title are missing, the failure happens at
      // next_button. The message names next_button, and text_title is never reached.
      int id = R.id.bond_module_v3;
      BondModuleV3 bondModuleV3 = (BondModuleV3) ViewBindings.findChildViewById(rootView, R.id.bond_module_v3);
      if (bondModuleV3 != null) {
         id = R.id.next_button;
         Button nextButton = (Button) ViewBindings.findChildViewById(rootView, R.id.next_button);
         if (nextButton != null) {
            id = R.id.text1User;
            TextView text1User = (TextView) ViewBindings.findChildViewById(rootView, R.id.text1User);
            if (text1User != null) {
               id = R.id.text2User;
               TextView text2User = (TextView) ViewBindings.findChildViewById(rootView, R.id.text2User);
               if (text2User != null) {
                  id = R.id.text3User;
                  TextView text3User = (TextView) ViewBindings.findChildViewById(rootView, R.id.text3User);
                  if (text3User != null) {
                     id = R.id.text_description;
                     TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_description);
                     if (textDescription != null) {
                        id = R.id.text_title;
                        TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
                        if (textTitle != null) {
                           // The root is cast here, so it must be a ConstraintLayout. Any other
                           // type fails with ClassCastException even after every child is found.
                           return new ProfileTutorialBinding((ConstraintLayout)rootView, bondModuleV3, nextButton, text1User, text2User, text3User, textDescription, textTitle);
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds the last id attempted, which is the one whose lookup returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
