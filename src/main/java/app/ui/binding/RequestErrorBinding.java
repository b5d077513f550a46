/*
 * Binds the request_error layout: two buttons, an image, a title and a subtitle. inflate creates
 * the tree and passes the root to bind. bind finds the five children under it in a fixed order. It
 * either returns a binding whose fields never change or throws a NullPointerException naming the
 * first ID it could not find.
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

public final class RequestErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetHelp;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView imgHeartRequestError;

  /**
   * Held as a plain TextView like requestTitle; HeartEmailRequestBinding has fields with the same
   * names, each bound within its own layout's tree.
   */
  @NonNull
  public final TextView requestSubtitle;

  @NonNull
  public final TextView requestTitle;

  private RequestErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetHelp,
      @NonNull Button btnTryAgain, @NonNull ImageView imgHeartRequestError,
      @NonNull TextView requestSubtitle, @NonNull TextView requestTitle) {
    this.rootView = rootView;
    this.btnGetHelp = btnGetHelp;
    this.btnTryAgain = btnTryAgain;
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
  public static RequestErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent give layout parameters without adding the root; the add
    // is done below only when requested.
    View root = inflater.inflate(R.layout.request_error, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // The lookups stop at the first absent view, so when several are missing only the earliest in
    // this order is named.
    missingId: {
      id = R.id.btnGetHelp;
      Button btnGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetHelp == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.img_heart_request_error;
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

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new RequestErrorBinding((ConstraintLayout) rootView, btnGetHelp, btnTryAgain,
          imgHeartRequestError, requestSubtitle, requestTitle);
    }
    // For example, with btnTryAgain absent, btnGetHelp is found first, then the search stops and
    // the message ends with id/btnTryAgain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
