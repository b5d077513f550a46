/*
 * Wraps the add_partner_2 layout so callers reach its button, its email input layout and its title
 * text through typed fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind finds each child by id, checks that it is present and
 * passes everything to the private constructor. A root that was inflated elsewhere can go straight
 * to bind.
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

import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

public final class AddPartnerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddPartner;

  @NonNull
  public final TextInputLayout editTextEmail;

  @NonNull
  public final TextView textTitle;

  private AddPartnerBinding2(@NonNull ConstraintLayout rootView, @NonNull Button buttonAddPartner,
      @NonNull TextInputLayout editTextEmail, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAddPartner = buttonAddPartner;
    this.editTextEmail = editTextEmail;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPartnerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPartnerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still supplies layout params.
    // Attaching is done by hand just below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.add_partner_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPartnerBinding2 bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so a break reports the first missing view in lookup order.
    // With the button present but the email layout absent, the exception names edit_text_email.
    missingId: {
      id = R.id.button_add_partner;
      Button buttonAddPartner = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPartner == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputLayout editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new AddPartnerBinding2((ConstraintLayout) rootView, buttonAddPartner, editTextEmail,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
