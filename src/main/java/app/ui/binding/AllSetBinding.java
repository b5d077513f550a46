/*
 * Holds typed references to the views of the all_set layout, so callers can reach the Lottie
 * animation, the BondModuleV3 view, the button and the two texts without their own lookups. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by id in a fixed order. It either returns a fully filled binding or throws, naming the
 * first id it could not find. Each field is set once in the private constructor, which runs only
 * after every lookup succeeded, so a binding never holds a partial set of views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleV3;

public final class AllSetBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationV3;

  @NonNull
  public final BondModuleV3 bondModuleV3;

  @NonNull
  public final Button buttonAllSet;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private AllSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationV3, @NonNull BondModuleV3 bondModuleV3,
      @NonNull Button buttonAllSet, @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationV3 = animationV3;
    this.bondModuleV3 = bondModuleV3;
    this.buttonAllSet = buttonAllSet;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed, but the attach flag given to the inflater is always false, so the inflater
    // uses parent only to build the root's layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.all_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animation_v3;
      LottieAnimationView animationV3 = ViewBindings.findChildViewById(rootView, id);
      if (animationV3 == null) {
        break missingId;
      }

      id = R.id.bondModuleV3;
      BondModuleV3 bondModuleV3 = ViewBindings.findChildViewById(rootView, id);
      if (bondModuleV3 == null) {
        break missingId;
      }

      id = R.id.buttonAllSet;
      Button buttonAllSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllSet == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new AllSetBinding((ConstraintLayout) rootView, animationV3, bondModuleV3, buttonAllSet,
          textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
