/*
 * Binds five TextViews of the partner_info layout (two labels, two values and an unbond control)
 * to typed fields under a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind resolves each id in order and either returns an instance with every field set or throws an
 * exception naming the first id it could not find.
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
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class PartnerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so whatever TextView subclass the layout uses under button_unbond
   * satisfies the lookup.
   */
  @NonNull
  public final TextView buttonUnbond;

  @NonNull
  public final TextView textPartnerEmail;

  @NonNull
  public final TextView textPartnerEmailLabel;

  @NonNull
  public final TextView textPartnerNameLabel;

  @NonNull
  public final TextView textPartnerProfileName;

  private PartnerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonUnbond,
      @NonNull TextView textPartnerEmail, @NonNull TextView textPartnerEmailLabel,
      @NonNull TextView textPartnerNameLabel, @NonNull TextView textPartnerProfileName) {
    this.rootView = rootView;
    this.buttonUnbond = buttonUnbond;
    this.textPartnerEmail = textPartnerEmail;
    this.textPartnerEmailLabel = textPartnerEmailLabel;
    this.textPartnerNameLabel = textPartnerNameLabel;
    this.textPartnerProfileName = textPartnerProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is left unattached, with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used to build the root's layout params; the root is attached by the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.partner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id holding that view's id. With five checks in order, a
    // layout missing both text_partner_email and text_partner_profile_name would report
    // text_partner_email.
    missingId: {
      id = R.id.button_unbond;
      TextView buttonUnbond = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnbond == null) {
        break missingId;
      }

      id = R.id.text_partner_email;
      TextView textPartnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (textPartnerEmail == null) {
        break missingId;
      }

      id = R.id.text_partner_email_label;
      TextView textPartnerEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPartnerEmailLabel == null) {
        break missingId;
      }

      id = R.id.text_partner_name_label;
      TextView textPartnerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPartnerNameLabel == null) {
        break missingId;
      }

      id = R.id.text_partner_profile_name;
      TextView textPartnerProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textPartnerProfileName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other class throws
      // ClassCastException even after every child was found.
      return new PartnerInfoBinding((ConstraintLayout) rootView, buttonUnbond, textPartnerEmail,
          textPartnerEmailLabel, textPartnerNameLabel, textPartnerProfileName);
    }
    // getResourceName returns "package:type/entry", e.g.
    // "com.quabenor.solvera:id/button_unbond".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException in place of this exception if the id has
    // no entry in the root's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
