/*
 * Binds the request_sent layout, giving typed access to a done button, an image and a title and
 * subtitle text. The inflate overloads inflate the layout and delegate to bind. bind looks up the
 * four children in turn and builds the binding only when all are present, otherwise it throws
 * naming the first missing id.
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

public final class RequestSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imgHeartSent;

  @NonNull
  public final TextView requestSubtitle;

  @NonNull
  public final TextView requestTitle;

  private RequestSentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView imgHeartSent, @NonNull TextView requestSubtitle,
      @NonNull TextView requestTitle) {
    // Fields are final and set once here, so a binding keeps the views found at bind time.
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgHeartSent = imgHeartSent;
    this.requestSubtitle = requestSubtitle;
    this.requestTitle = requestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, addView needs a non-null parent.
    View view = inflater.inflate(R.layout.request_sent, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RequestSentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, which lets the throw below report the first missing view.
    // Views after it are not searched.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.img_heart_sent;
      // A view with this id of a class other than ImageView throws ClassCastException here instead
      // of counting as missing.
      ImageView imgHeartSent = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartSent == null) {
        break missingId;
      }

      id = R.id.request_subtitle;
      TextView requestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (requestSubtitle == null) {
        break missingId;
      }

      id = R.id.request_title;
      TextView requestTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // children were found.
      return new RequestSentBinding((ConstraintLayout) rootView, btnDone, imgHeartSent,
          requestSubtitle, requestTitle);
    }
    // Builds the message from the resource name, e.g. package:id/btn_done when the done button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
