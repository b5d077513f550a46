/*
 * Binds the tutorial layout, which nests a next_tutorial part alongside a Lottie animation view, a
 * BondModuleV3 view and two text views. That nested part is exposed as a NextTutorialBinding
 * rather than as a single view. inflate creates the tree and calls bind. bind resolves the direct
 * children in order and hands the nested part to NextTutorialBinding.bind. A missing view on
 * either level throws a NullPointerException naming that view's id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV3;

import androidx.viewbinding.ViewBindings;

public final class TutorialBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final LottieAnimationView animationV3ReplyTouch;

   @NonNull
   public final BondModuleV3 bondModuleV3;

   /**
    * A child binding, not a view. Its getRoot returns the view found under R.id.next_tutorial, and
    * its own fields hold that part's button and texts.
    */
   @NonNull
   public final NextTutorialBinding nextTutorial;

   @NonNull
   public final TextView textDescription;

   @NonNull
   public final TextView textTitle;

   private TutorialBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationV3ReplyTouch,
      @NonNull BondModuleV3 bondModuleV3,
      @NonNull NextTutorialBinding nextTutorial,
      @NonNull TextView textDescription,
      @NonNull TextView textTitle
   ) {
      this.rootView = rootView;
      this.animationV3ReplyTouch = animationV3ReplyTouch;
      this.bondModuleV3 = bondModuleV3;
      this.nextTutorial = nextTutorial;
      this.textDescription = textDescription;
      this.textTitle = textTitle;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent must be non-null when attachToParent is true, because the root is added to it with
    * addView.
    */
   @NonNull
   public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // layout resource id
      View root = inflater.inflate(R.layout.tutorial, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static TutorialBinding bind(@NonNull View rootView) {
      int id = R.id.animation_v3_reply_touch;
      LottieAnimationView animationV3ReplyTouch = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animation_v3_reply_touch);
      if (animationV3ReplyTouch != null) {
         id = R.id.bond_module_v3;
         BondModuleV3 bondModuleV3 = (BondModuleV3) ViewBindings.findChildViewById(rootView, R.id.bond_module_v3);
         if (bondModuleV3 != null) {
            id = R.id.next_tutorial;
            // Looked up as a plain View because it goes straight to NextTutorialBinding.bind. That
            // method casts it to ConstraintLayout and searches its own three children.
            View nextTutorialView = ViewBindings.findChildViewById(rootView, R.id.next_tutorial);
            if (nextTutorialView != null) {
               // If a view inside the nested part is missing, NextTutorialBinding.bind throws with
               // that inner id. The id held in this method is not used for that exception.
               NextTutorialBinding nextTutorial = NextTutorialBinding.bind(nextTutorialView);
               id = R.id.text_description;
               TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_description);
               if (textDescription != null) {
                  id = R.id.text_title;
                  TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
                  if (textTitle != null) {
                     return new TutorialBinding((ConstraintLayout)rootView, animationV3ReplyTouch, bondModuleV3, nextTutorial, textDescription, textTitle);
                  }
               }
            }
         }
      }

      // Example: if text_description is missing, id was last set to R.id.text_description, so the
      // message names it and text_title is never searched for.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
