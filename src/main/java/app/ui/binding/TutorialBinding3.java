/*
 * Binds the tutorial_3 layout: a BondModuleV3, a button, a title and a description, plus a nested
 * NextTutorialBinding built from an included view. inflate creates the layout and calls bind. bind
 * resolves children in order, hands the next_tutorial view to NextTutorialBinding.bind, and
 * constructs this binding only when every lookup succeeded.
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

public final class TutorialBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BondModuleV3 bondModuleV3;

  @NonNull
  public final Button lightsMeaningButton;

  /**
   * A binding object rather than a view. Its own fields give access to the views inside the
   * next_tutorial subtree.
   */
  @NonNull
  public final NextTutorialBinding nextTutorial;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private TutorialBinding3(@NonNull ConstraintLayout rootView, @NonNull BondModuleV3 bondModuleV3,
      @NonNull Button lightsMeaningButton, @NonNull NextTutorialBinding nextTutorial,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bondModuleV3 = bondModuleV3;
    this.lightsMeaningButton = lightsMeaningButton;
    this.nextTutorial = nextTutorial;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the branch below attaches only when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bond_module_v3;
      BondModuleV3 bondModuleV3 = (BondModuleV3) ViewBindings.findChildViewById(rootView, id);
      if (bondModuleV3 == null) {
        break missingId;
      }

      id = R.id.lights_meaning_button;
      Button lightsMeaningButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (lightsMeaningButton == null) {
        break missingId;
      }

      id = R.id.next_tutorial;
      // The found view is checked for null here before being passed on, so a missing next_tutorial
      // is reported by this bind's own error.
      View nextTutorialView = ViewBindings.findChildViewById(rootView, id);
      if (nextTutorialView == null) {
        break missingId;
      }
      // Any exception thrown by NextTutorialBinding.bind is not caught here and leaves this method
      // directly, before text_description and text_title are looked up.
      NextTutorialBinding nextTutorial = NextTutorialBinding.bind(nextTutorialView);

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five children resolved; the root cast requires a ConstraintLayout
      // top view.
      return new TutorialBinding3((ConstraintLayout) rootView, bondModuleV3, lightsMeaningButton,
          nextTutorial, textDescription, textTitle);
    }
    // Only ids checked by this method reach here, so the message names one of the five direct
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
