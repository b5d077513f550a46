/*
 * Gives typed access to the six required views of the passcode_reset layout: two buttons, a finish
 * image and text, a title text, and a BondPasscodeView. bind finds each under the ConstraintLayout
 * root in a fixed order and returns an instance only when none is missing; otherwise it throws
 * with the first absent id. Both inflate methods build the tree and then delegate to bind, so they
 * share its checks.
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
import com.quabenor.solvera.components.BondPasscodeView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PasscodeResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * finishButton and resetPasscodeButton are both Button fields; they differ only in the id bind
   * looks them up by, finish_button and reset_passcode_button.
   */
  @NonNull
  public final Button finishButton;

  @NonNull
  public final AppCompatImageView finishImage;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView pinTitleText;

  @NonNull
  public final BondPasscodeView pinView;

  @NonNull
  public final Button resetPasscodeButton;

  private PasscodeResetBinding(@NonNull ConstraintLayout rootView, @NonNull Button finishButton,
      @NonNull AppCompatImageView finishImage, @NonNull TextView finishText,
      @NonNull TextView pinTitleText, @NonNull BondPasscodeView pinView,
      @NonNull Button resetPasscodeButton) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.finishImage = finishImage;
    this.finishText = finishText;
    this.pinTitleText = pinTitleText;
    this.pinView = pinView;
    this.resetPasscodeButton = resetPasscodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeResetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run finish_button, finish_image, finish_text, pin_title_text, pin_view,
    // reset_passcode_button, and id is written before each. With the first four present and
    // pin_view missing, control leaves the block holding R.id.pin_view, and reset_passcode_button
    // is never searched.
    missingId: {
      id = R.id.finish_button;
      Button finishButton = (Button) ViewBindings.findChildViewById(rootView, R.id.finish_button);
      if (finishButton != null) {
        id = R.id.finish_image;
        AppCompatImageView finishImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.finish_image);
        if (finishImage != null) {
          id = R.id.finish_text;
          TextView finishText = (TextView) ViewBindings.findChildViewById(rootView, R.id.finish_text);
          if (finishText != null) {
            id = R.id.pin_title_text;
            TextView pinTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.pin_title_text);
            if (pinTitleText != null) {
              id = R.id.pin_view;
              BondPasscodeView pinView = (BondPasscodeView) ViewBindings.findChildViewById(rootView, R.id.pin_view);
              if (pinView != null) {
                id = R.id.reset_passcode_button;
                Button resetPasscodeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.reset_passcode_button);
                if (resetPasscodeButton != null) {
                  // Reached only after all six null checks pass. rootView is cast here, so a root
                  // that is not a ConstraintLayout throws ClassCastException.
                  return new PasscodeResetBinding((ConstraintLayout) rootView, finishButton,
                      finishImage, finishText, pinTitleText, pinView, resetPasscodeButton);
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasscodeResetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-supplied layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.passcode_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
