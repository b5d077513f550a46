/*
 * Inflates or wraps the request_error layout, whose root must be a ConstraintLayout, and exposes
 * two buttons, a heart image, a title and a subtitle, each found by id. The one-argument inflate
 * forwards to the three-argument one with no parent. That method inflates detached, adds the
 * result to the parent only when asked, and binds it. bind fails fast, with a NullPointerException
 * naming the first of the five ids it cannot find.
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

import com.quabenor.solvera.R;

public final class RequestErrorBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnTryAgain;

  public final Button getHelp;

  public final ImageView imgHeartRequestError;

  public final TextView requestSubtitle;

  public final TextView requestTitle;

  private RequestErrorBinding3(ConstraintLayout rootView, Button btnTryAgain, Button getHelp,
      ImageView imgHeartRequestError, TextView requestSubtitle, TextView requestTitle) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.getHelp = getHelp;
    this.imgHeartRequestError = imgHeartRequestError;
    this.requestSubtitle = requestSubtitle;
    this.requestTitle = requestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestErrorBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestErrorBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the root's layout parameters without
    // adding it; a true flag then needs a non-null parent, or addView throws on null.
    View root = inflater.inflate(R.layout.request_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestErrorBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The five ids are tried in field order, and id keeps the current one, so the message names
    // the earliest missing view; for example, getHelp when btnTryAgain was found.
    missingId: {
      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.getHelp;
      Button getHelp = ViewBindings.findChildViewById(rootView, id);
      if (getHelp == null) {
        break missingId;
      }

      id = R.id.imgHeartRequestError;
      ImageView imgHeartRequestError = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartRequestError == null) {
        break missingId;
      }

      id = R.id.requestSubtitle;
      TextView requestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (requestSubtitle == null) {
        break missingId;
      }

      id = R.id.requestTitle;
      TextView requestTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTitle == null) {
        break missingId;
      }

      // Built only when all five views resolved; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new RequestErrorBinding3((ConstraintLayout) rootView, btnTryAgain, getHelp,
          imgHeartRequestError, requestSubtitle, requestTitle);
    }
    // Converts the failed id to its resource name so that the exception names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
