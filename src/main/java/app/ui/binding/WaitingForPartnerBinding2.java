/*
 * Wraps the waiting_for_partner_2 layout: two buttons, an ImageView, two TextViews and the root
 * ConstraintLayout, which is exposed both through getRoot() and the frameLayout field. The inflate
 * methods build the tree and call bind. bind checks five child ids in order and throws
 * NullPointerException naming the first missing one; otherwise it builds the binding, and every
 * field then stays fixed.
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

public final class WaitingForPartnerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSendAgain;

  /**
   * Same object as rootView, so both fields point to the root of the inflated tree.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView waitingBody;

  @NonNull
  public final TextView waitingTitle;

  private WaitingForPartnerBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSendAgain, @NonNull ConstraintLayout frameLayout,
      @NonNull ImageView imageView, @NonNull TextView waitingBody, @NonNull TextView waitingTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSendAgain = btnSendAgain;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.waitingBody = waitingBody;
    this.waitingTitle = waitingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingForPartnerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingForPartnerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root itself, which bind needs. Passing a
    // true attachToParent with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.waiting_for_partner_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingForPartnerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSendAgain;
      Button btnSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAgain == null) {
        break missingId;
      }

      // The root is cast here, between the btnSendAgain and imageView lookups. A root that is not
      // a ConstraintLayout throws ClassCastException even if later ids are missing, and the
      // missing-id message is never built.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.waitingBody;
      TextView waitingBody = ViewBindings.findChildViewById(rootView, id);
      if (waitingBody == null) {
        break missingId;
      }

      id = R.id.waitingTitle;
      TextView waitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitingTitle == null) {
        break missingId;
      }

      return new WaitingForPartnerBinding2((ConstraintLayout) rootView, btnCancel, btnSendAgain,
          frameLayout, imageView, waitingBody, waitingTitle);
    }
    // The message uses the resource name of the id saved before the failed lookup. For example, a
    // missing waitingBody reports waitingBody, since btnCancel, btnSendAgain and imageView were
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
