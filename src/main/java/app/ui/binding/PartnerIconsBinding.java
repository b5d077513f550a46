/*
 * Binds a partner-icon picker whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. The layout holds nine icon radio buttons and the grid
 * radio group. inflate adds the layout's views to parent and then binds parent itself, so getRoot
 * returns that parent and is typed only as View. bind looks up each of the ten ids from that root
 * independently, so the buttons are reached directly rather than through the group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.GridRadioGroup;
import com.quabenor.solvera.components.PartnerIconRadioButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PartnerIconsBinding implements ViewBinding {
  /**
   * Typed View because it is whatever container the views were inflated into; bind casts it to
   * nothing.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PartnerIconRadioButton cat;

  @NonNull
  public final PartnerIconRadioButton circle;

  @NonNull
  public final PartnerIconRadioButton crown;

  @NonNull
  public final PartnerIconRadioButton flower;

  @NonNull
  public final PartnerIconRadioButton heart;

  @NonNull
  public final PartnerIconRadioButton panda;

  @NonNull
  public final GridRadioGroup partnerIconsRadioGroup;

  @NonNull
  public final PartnerIconRadioButton square;

  @NonNull
  public final PartnerIconRadioButton star;

  @NonNull
  public final PartnerIconRadioButton sun;

  private PartnerIconsBinding(@NonNull View rootView, @NonNull PartnerIconRadioButton cat,
      @NonNull PartnerIconRadioButton circle, @NonNull PartnerIconRadioButton crown,
      @NonNull PartnerIconRadioButton flower, @NonNull PartnerIconRadioButton heart,
      @NonNull PartnerIconRadioButton panda,
      @NonNull GridRadioGroup partnerIconsRadioGroup, @NonNull PartnerIconRadioButton square,
      @NonNull PartnerIconRadioButton star, @NonNull PartnerIconRadioButton sun) {
    this.rootView = rootView;
    this.cat = cat;
    this.circle = circle;
    this.crown = crown;
    this.flower = flower;
    this.heart = heart;
    this.panda = panda;
    this.partnerIconsRadioGroup = partnerIconsRadioGroup;
    this.square = square;
    this.star = star;
    this.sun = sun;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload; a parent is mandatory because the layout supplies no root of its
   * own to return.
   */
  @NonNull
  public static PartnerIconsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into an immediate
    // NullPointerException with message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so each call appends another copy of the views;
    // repeated calls on one parent leave duplicate ids beneath it.
    inflater.inflate(R.layout.partner_icons, parent);
    // Binds parent rather than the inflated views, so the lookups search every child parent holds,
    // including ones it had before.
    return bind(parent);
  }

  @NonNull
  public static PartnerIconsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cat;
      PartnerIconRadioButton cat = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (cat == null) {
        break missingId;
      }

      id = R.id.circle;
      PartnerIconRadioButton circle = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.crown;
      PartnerIconRadioButton crown = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.flower;
      PartnerIconRadioButton flower = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (flower == null) {
        break missingId;
      }

      id = R.id.heart;
      PartnerIconRadioButton heart = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.panda;
      PartnerIconRadioButton panda = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (panda == null) {
        break missingId;
      }

      // The group is found by its own id, like the buttons; bind does not check that the buttons
      // sit inside it.
      id = R.id.partnerIconsRadioGroup;
      GridRadioGroup partnerIconsRadioGroup = (GridRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (partnerIconsRadioGroup == null) {
        break missingId;
      }

      id = R.id.square;
      PartnerIconRadioButton square = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      id = R.id.star;
      PartnerIconRadioButton star = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.sun;
      PartnerIconRadioButton sun = (PartnerIconRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      // rootView goes in uncast, so any container type is accepted as the root.
      return new PartnerIconsBinding(rootView, cat, circle, crown, flower, heart, panda,
          partnerIconsRadioGroup, square, star, sun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
