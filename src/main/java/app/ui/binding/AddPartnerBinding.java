/*
 * Gives typed access to the three required views of the add_partner layout, whose root must be a
 * ConstraintLayout. Both inflate methods create the view tree and hand it to bind. bind looks up
 * each child id in a fixed order and builds the instance only when all are found; otherwise it
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AddPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addPartnerImage;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final View viewDragger;

  private AddPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addPartnerImage, @NonNull TextView textDescription,
      @NonNull View viewDragger) {
    this.rootView = rootView;
    this.addPartnerImage = addPartnerImage;
    this.textDescription = textDescription;
    this.viewDragger = viewDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPartnerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so falling out of this block leaves id at the first
    // missing view. If text_description is absent, id holds R.id.text_description and view_dragger
    // is never searched.
    missingId: {
      id = R.id.add_partner_image;
      AppCompatImageView addPartnerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.add_partner_image);
      if (addPartnerImage != null) {
        id = R.id.text_description;
        TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_description);
        if (textDescription != null) {
          id = R.id.view_dragger;
          View viewDragger = ViewBindings.findChildViewById(rootView, R.id.view_dragger);
          if (viewDragger != null) {
            return new AddPartnerBinding((ConstraintLayout) rootView, addPartnerImage, textDescription,
                viewDragger);
          }
        }
      }
    }
    // The resource name, such as one ending in id/text_description, makes the message readable
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. Attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
