/*
 * Binds the request_received layout, exposing three buttons, an image and a title and body text.
 * Each inflate overload inflates the layout and passes its root to bind. bind resolves the six
 * children by id in declaration order and throws on the first one absent, so every public field of
 * a returned binding is non-null. The root is exposed only through getRoot().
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

public final class RequestReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseHeartbeat;

  @NonNull
  public final Button btnRecordHeartbeat;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView requestReceivedBody;

  @NonNull
  public final TextView requestReceivedTitle;

  /**
   * Only bind calls this constructor, so each argument reaching it has already passed a null
   * check.
   */
  private RequestReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseHeartbeat, @NonNull Button btnRecordHeartbeat,
      @NonNull Button btnReject, @NonNull ImageView imageView,
      @NonNull TextView requestReceivedBody, @NonNull TextView requestReceivedTitle) {
    this.rootView = rootView;
    this.btnChooseHeartbeat = btnChooseHeartbeat;
    this.btnRecordHeartbeat = btnRecordHeartbeat;
    this.btnReject = btnReject;
    this.imageView = imageView;
    this.requestReceivedBody = requestReceivedBody;
    this.requestReceivedTitle = requestReceivedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not resolved against any container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards keeps the inflated root as the value
    // given to bind. A true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View view = inflater.inflate(R.layout.request_received, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RequestReceivedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so after a break the id names the missing view. For
    // example, if btn_reject is absent, the two earlier buttons have already been found and the
    // message names btn_reject.
    missingId: {
      id = R.id.btn_choose_heartbeat;
      // A view with this id but of another type throws ClassCastException on assignment rather
      // than being treated as missing.
      Button btnChooseHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseHeartbeat == null) {
        break missingId;
      }

      id = R.id.btn_record_heartbeat;
      Button btnRecordHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordHeartbeat == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.request_received_body;
      TextView requestReceivedBody = ViewBindings.findChildViewById(rootView, id);
      if (requestReceivedBody == null) {
        break missingId;
      }

      id = R.id.request_received_title;
      TextView requestReceivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestReceivedTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new RequestReceivedBinding((ConstraintLayout) rootView, btnChooseHeartbeat,
          btnRecordHeartbeat, btnReject, imageView, requestReceivedBody, requestReceivedTitle);
    }
    // getResourceName yields the package:id/entry form of the failing id used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
