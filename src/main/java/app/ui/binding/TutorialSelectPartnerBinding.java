/*
 * Binds the tutorial_select_partner_intro2 layout: a button, an image and two text views. inflate
 * loads that layout, not one named after this class, and passes its root to bind. bind checks the
 * four required children in order. It returns a holder with all of them, or throws naming the
 * first one missing. Calling bind on a different tree works only if that tree has the same ids and
 * view classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TutorialSelectPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTryItYourself;

  /**
   * Typed as AppCompatImageView. The layout's view for this id must be that class or a subclass,
   * or the cast in bind throws.
   */
  @NonNull
  public final AppCompatImageView imageTutorialSelectPartner;

  @NonNull
  public final TextView textTutorialSelectPartnerDescription;

  @NonNull
  public final TextView textTutorialSelectPartnerTitle;

  private TutorialSelectPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonTryItYourself,
      @NonNull AppCompatImageView imageTutorialSelectPartner,
      @NonNull TextView textTutorialSelectPartnerDescription,
      @NonNull TextView textTutorialSelectPartnerTitle) {
    this.rootView = rootView;
    this.buttonTryItYourself = buttonTryItYourself;
    this.imageTutorialSelectPartner = imageTutorialSelectPartner;
    this.textTutorialSelectPartnerDescription = textTutorialSelectPartnerDescription;
    this.textTutorialSelectPartnerTitle = textTutorialSelectPartnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSelectPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSelectPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is tutorial_select_partner_intro2. Any change to its ids or view classes
    // has to be matched here and in bind.
    View root = inflater.inflate(R.layout.tutorial_select_partner_intro2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSelectPartnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // The order is buttonTryItYourself, imageTutorialSelectPartner,
    // textTutorialSelectPartnerDescription, textTutorialSelectPartnerTitle. The first missing one
    // is reported. For example, a layout without the description and the title names only the
    // description.
    missingId: {
      id = R.id.buttonTryItYourself;
      Button buttonTryItYourself = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTryItYourself == null) {
        break missingId;
      }

      id = R.id.imageTutorialSelectPartner;
      AppCompatImageView imageTutorialSelectPartner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTutorialSelectPartner == null) {
        break missingId;
      }

      id = R.id.textTutorialSelectPartnerDescription;
      TextView textTutorialSelectPartnerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTutorialSelectPartnerDescription == null) {
        break missingId;
      }

      id = R.id.textTutorialSelectPartnerTitle;
      TextView textTutorialSelectPartnerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTutorialSelectPartnerTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all four lookups passed.
      return new TutorialSelectPartnerBinding((ConstraintLayout) rootView, buttonTryItYourself,
          imageTutorialSelectPartner, textTutorialSelectPartnerDescription,
          textTutorialSelectPartnerTitle);
    }
    // The stored id of the failing step is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
