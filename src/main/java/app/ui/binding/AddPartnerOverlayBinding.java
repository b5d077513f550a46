/*
 * Binds the add-partner overlay: an arrow image, a text label, two image buttons and two plain
 * views, all exposed as final fields. inflate builds the tree from R.layout.add_partner_overlay
 * and hands it to bind. bind resolves the six ids in field order and either returns a filled
 * holder or throws, naming the first id it could not find. The holder keeps no other state and
 * only references views owned by the root it wraps.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AddPartnerOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addPartnerOverlayArrow;

  @NonNull
  public final TextView addPartnerOverlayText;

  @NonNull
  public final AppCompatImageButton addPeopleButton;

  /**
   * Typed as plain View, like dummyView, so bind applies no cast and accepts any widget class
   * carrying that id.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final View dummyView;

  @NonNull
  public final AppCompatImageButton myPeopleButton;

  private AddPartnerOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addPartnerOverlayArrow, @NonNull TextView addPartnerOverlayText,
      @NonNull AppCompatImageButton addPeopleButton, @NonNull View clickView,
      @NonNull View dummyView, @NonNull AppCompatImageButton myPeopleButton) {
    this.rootView = rootView;
    this.addPartnerOverlayArrow = addPartnerOverlayArrow;
    this.addPartnerOverlayText = addPartnerOverlayText;
    this.addPeopleButton = addPeopleButton;
    this.clickView = clickView;
    this.dummyView = dummyView;
    this.myPeopleButton = myPeopleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPartnerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPartnerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params here; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.add_partner_overlay, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPartnerOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the failing view; a
    // missing my_people_button is reported only after the other five were found.
    missingId: {
      id = R.id.add_partner_overlay_arrow;
      AppCompatImageView addPartnerOverlayArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPartnerOverlayArrow == null) {
        break missingId;
      }

      id = R.id.add_partner_overlay_text;
      TextView addPartnerOverlayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addPartnerOverlayText == null) {
        break missingId;
      }

      id = R.id.add_people_button;
      AppCompatImageButton addPeopleButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (addPeopleButton == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.my_people_button;
      AppCompatImageButton myPeopleButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (myPeopleButton == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout; otherwise ClassCastException is thrown
      // once all children were found.
      return new AddPartnerOverlayBinding((ConstraintLayout) rootView, addPartnerOverlayArrow,
          addPartnerOverlayText, addPeopleButton, clickView, dummyView, myPeopleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
