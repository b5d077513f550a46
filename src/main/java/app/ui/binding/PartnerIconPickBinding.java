/*
 * Binds the partner_icon_pick layout: a next button, a partner icon picker and two text views.
 * inflate builds the tree and passes it to bind. bind finds each child by id, checks them in
 * order, and builds the holder only when all four are present. A missing id ends in an exception
 * that names it.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.PartnerIconPicker;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PartnerIconPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  /**
   * The picker view found by the partner_icon_picker id. It is typed as the custom class, so its
   * own methods can be called without a cast.
   */
  @NonNull
  public final PartnerIconPicker partnerIconPicker;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView titleText;

  private PartnerIconPickBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull PartnerIconPicker partnerIconPicker, @NonNull TextView textMessage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.partnerIconPicker = partnerIconPicker;
    this.textMessage = textMessage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerIconPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerIconPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater compute layout params, while attaching stays under the flag
    // below. attachToParent set to true therefore needs a parent.
    View root = inflater.inflate(R.layout.partner_icon_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerIconPickBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // The lookup order is next_button, partner_icon_picker, textMessage, titleText. The first null
    // leaves the block. With partner_icon_picker and titleText both absent, the message names
    // partner_icon_picker.
    missingId: {
      id = R.id.next_button;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.partner_icon_picker;
      PartnerIconPicker partnerIconPicker = (PartnerIconPicker) ViewBindings.findChildViewById(rootView, id);
      if (partnerIconPicker == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout. Any other root class throws
      // ClassCastException here.
      return new PartnerIconPickBinding((ConstraintLayout) rootView, nextButton, partnerIconPicker,
          textMessage, titleText);
    }
    // The resource name comes from the root's Resources, for whichever id the failed step last
    // stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
