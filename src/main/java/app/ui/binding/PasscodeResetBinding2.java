/*
 * Gives typed access to the seven child views of the passcode_reset_2 layout. Callers reach it
 * through inflate, which builds the tree, optionally attaches it and passes the root to bind, or
 * through bind directly on an existing tree. bind resolves the seven ids in field order, stopping
 * at the first one not found and throwing with its name. Only when all resolve does it cast the
 * root to ConstraintLayout and build the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class PasscodeResetBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  /**
   * Declared as a TextView although its id says button, so code using it gets TextView methods
   * only. bind would still accept a Button there, since Button extends TextView.
   */
  @NonNull
  public final TextView buttonResend;

  @NonNull
  public final ImageView imageResetPasscode;

  /**
   * Typed as CoordinatorLayout, so the layout must place a CoordinatorLayout or a subclass under
   * this id, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final TextView textFootnote;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private PasscodeResetBinding2(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction,
      @NonNull TextView buttonResend, @NonNull ImageView imageResetPasscode,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull TextView textFootnote,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonResend = buttonResend;
    this.imageResetPasscode = imageResetPasscode;
    this.snackbarContainer = snackbarContainer;
    this.textFootnote = textFootnote;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeResetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeResetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can get layout params that fit it. Attaching waits for the
    // flag check below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.passcode_reset_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeResetBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonResend;
      TextView buttonResend = ViewBindings.findChildViewById(rootView, id);
      if (buttonResend == null) {
        break missingId;
      }

      id = R.id.imageResetPasscode;
      ImageView imageResetPasscode = ViewBindings.findChildViewById(rootView, id);
      if (imageResetPasscode == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.textFootnote;
      TextView textFootnote = ViewBindings.findChildViewById(rootView, id);
      if (textFootnote == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      // The title is looked up last, so it is reported missing only when the six earlier views
      // were all found.
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new PasscodeResetBinding2((ConstraintLayout) rootView, buttonAction, buttonResend,
          imageResetPasscode, snackbarContainer, textFootnote, textSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
