/*
 * Creates or wraps the view tree of the passcode_pin layout and exposes its root ConstraintLayout,
 * a BondPasscodeView and two text views as non-null fields. inflate always ends in bind, which
 * looks up the three children in order and constructs the binding only if all are present.
 * Otherwise it throws a NullPointerException with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondPasscodeView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PasscodePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast from the lookup result, so the view under R.id.pinView must be a BondPasscodeView, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final BondPasscodeView pinView;

  @NonNull
  public final TextView textPasscodeRationale;

  @NonNull
  public final TextView textPinTitle;

  private PasscodePinBinding(@NonNull ConstraintLayout rootView, @NonNull BondPasscodeView pinView,
      @NonNull TextView textPasscodeRationale, @NonNull TextView textPinTitle) {
    this.rootView = rootView;
    this.pinView = pinView;
    this.textPasscodeRationale = textPasscodeRationale;
    this.textPinTitle = textPinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only shapes layout parameters. Attaching happens
    // through addView below, so requesting it with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.passcode_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root and changes nothing in it. The result holds the same view
   * objects that were found, so later edits through the fields act on the live views.
   */
  @NonNull
  public static PasscodePinBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pinView;
      BondPasscodeView pinView = (BondPasscodeView) ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.textPasscodeRationale;
      TextView textPasscodeRationale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPasscodeRationale == null) {
        break missingId;
      }

      id = R.id.textPinTitle;
      TextView textPinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPinTitle == null) {
        break missingId;
      }

      return new PasscodePinBinding((ConstraintLayout) rootView, pinView, textPasscodeRationale,
          textPinTitle);
    }
    // id is still the ID of the lookup that returned null. For instance, with pinView and the
    // rationale present but the title absent, id is R.id.textPinTitle when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
