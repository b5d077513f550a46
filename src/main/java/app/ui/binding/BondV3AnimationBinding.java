/*
 * Gives typed access to the four required views of the bond_v3_animation layout: a
 * LottieAnimationView, a BondModuleV3, and title and description texts under a ConstraintLayout
 * root. Both inflate methods build the tree and call bind, which returns an instance only after
 * finding every child. The fields are final, so the references never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV3;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BondV3AnimationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationV3Battery;

  @NonNull
  public final BondModuleV3 bondV3Module;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BondV3AnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationV3Battery, @NonNull BondModuleV3 bondV3Module,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationV3Battery = animationV3Battery;
    this.bondV3Module = bondV3Module;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BondV3AnimationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order animation_v3_battery, bond_v3_module, text_description, text_title,
    // and id is updated before each. If bond_v3_module is missing, the checks stop there and the
    // thrown message names bond_v3_module, not any later missing view.
    missingId: {
      id = R.id.animation_v3_battery;
      LottieAnimationView animationV3Battery = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animation_v3_battery);
      if (animationV3Battery != null) {
        id = R.id.bond_v3_module;
        BondModuleV3 bondV3Module = (BondModuleV3) ViewBindings.findChildViewById(rootView, R.id.bond_v3_module);
        if (bondV3Module != null) {
          id = R.id.text_description;
          TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_description);
          if (textDescription != null) {
            id = R.id.text_title;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
            if (textTitle != null) {
              // Casting rootView works only when the view passed to bind is the layout's
              // ConstraintLayout root; binding any other view throws ClassCastException here.
              return new BondV3AnimationBinding((ConstraintLayout) rootView, animationV3Battery, bondV3Module, textDescription, textTitle);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BondV3AnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BondV3AnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bond_v3_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
