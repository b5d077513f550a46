/*
 * Holds typed references to the views of the error_state_2 layout: a retry button, an image and
 * two text views. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * each required child by id and builds the binding through the private constructor. bind can also
 * be called directly on a tree inflated elsewhere. The fields are final, so a binding never
 * changes after it is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorStateBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTryAgain;

  @NonNull
  public final ConstraintLayout fragmentParentError;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private ErrorStateBinding2(@NonNull ConstraintLayout rootView, @NonNull Button buttonTryAgain,
      @NonNull ConstraintLayout fragmentParentError, @NonNull ImageView imgCake,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.fragmentParentError = fragmentParentError;
    this.imgCake = imgCake;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorStateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps it from
    // attaching, so attachment happens only in the step below.
    View root = inflater.inflate(R.layout.error_state_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button_try_again;
      Button buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, once
      // the button has been found and before the remaining children are checked.
      ConstraintLayout fragmentParentError = (ConstraintLayout) rootView;

      id = R.id.img_cake;
      ImageView imgCake = ViewBindings.findChildViewById(rootView, id);
      if (imgCake == null) {
        break missingId;
      }

      id = R.id.text_SubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_Title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ErrorStateBinding2((ConstraintLayout) rootView, buttonTryAgain,
          fragmentParentError, imgCake, textSubTitle, textTitle);
    }
    // id still holds the last id assigned before the break, so if the button is found but img_cake
    // is not, the message names img_cake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
