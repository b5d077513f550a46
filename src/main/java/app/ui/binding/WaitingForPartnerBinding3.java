/*
 * Inflates or wraps the waiting_for_partner layout, whose root must be a ConstraintLayout, and
 * exposes an image, a text and a plain view as final fields. inflate creates the layout detached,
 * attaches it only on request, and hands it to bind. bind requires all three ids and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class WaitingForPartnerBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageWaitingForPartner;

  public final TextView textWaitingForPartner;

  /**
   * Typed as a plain View, so any view class in the layout with this id satisfies the lookup.
   */
  public final View viewDragger;

  private WaitingForPartnerBinding3(ConstraintLayout rootView, ImageView imageWaitingForPartner,
      TextView textWaitingForPartner, View viewDragger) {
    this.rootView = rootView;
    this.imageWaitingForPartner = imageWaitingForPartner;
    this.textWaitingForPartner = textWaitingForPartner;
    this.viewDragger = viewDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingForPartnerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingForPartnerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's layout parameters only; a true flag with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.waiting_for_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingForPartnerBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Tried in field order; if the image and the text are both missing, the message names
    // imageWaitingForPartner.
    missingId: {
      id = R.id.imageWaitingForPartner;
      ImageView imageWaitingForPartner = ViewBindings.findChildViewById(rootView, id);
      if (imageWaitingForPartner == null) {
        break missingId;
      }

      id = R.id.textWaitingForPartner;
      TextView textWaitingForPartner = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingForPartner == null) {
        break missingId;
      }

      id = R.id.viewDragger;
      View viewDragger = ViewBindings.findChildViewById(rootView, id);
      if (viewDragger == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all three views were found.
      return new WaitingForPartnerBinding3((ConstraintLayout) rootView, imageWaitingForPartner,
          textWaitingForPartner, viewDragger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
