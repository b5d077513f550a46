/*
 * Binds the connect_heart layout, exposing two buttons, a title, a body text, an image, and the
 * root under a second name. inflate creates the tree and passes its root to bind. bind finds each
 * required child by ID, stops at the first one not found and reports its resource name. Otherwise
 * it builds an instance whose fields never change.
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

public final class ConnectHeartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyNow;

  @NonNull
  public final Button btnConnectHeart;

  @NonNull
  public final TextView connectingBody;

  @NonNull
  public final TextView connectingTitle;

  /**
   * Refers to the root view itself, so this field and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imgHeartCharge;

  private ConnectHeartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuyNow,
      @NonNull Button btnConnectHeart, @NonNull TextView connectingBody,
      @NonNull TextView connectingTitle, @NonNull ConstraintLayout frameLayout,
      @NonNull ImageView imgHeartCharge) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.btnConnectHeart = btnConnectHeart;
    this.connectingBody = connectingBody;
    this.connectingTitle = connectingTitle;
    this.frameLayout = frameLayout;
    this.imgHeartCharge = imgHeartCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout parameters from a parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.connect_heart, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true leads straight to addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectHeartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Lookups run in a fixed order; when several views are absent, only the first is named.
    missingId: {
      id = R.id.btnBuyNow;
      Button btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btnConnectHeart;
      Button btnConnectHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectHeart == null) {
        break missingId;
      }

      id = R.id.connectingBody;
      TextView connectingBody = ViewBindings.findChildViewById(rootView, id);
      if (connectingBody == null) {
        break missingId;
      }

      id = R.id.connectingTitle;
      TextView connectingTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectingTitle == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this step cannot fail and leaves id
      // unchanged; a later failure still names the image's ID.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.img_heart_charge;
      ImageView imgHeartCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartCharge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // instance exists.
      return new ConnectHeartBinding((ConstraintLayout) rootView, btnBuyNow, btnConnectHeart,
          connectingBody, connectingTitle, frameLayout, imgHeartCharge);
    }
    // For example, if btnConnectHeart is absent the search stops right after btnBuyNow is found,
    // and the message ends in id/btnConnectHeart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
