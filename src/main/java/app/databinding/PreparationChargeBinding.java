/*
 * Binds the fragment_preparation_charge layout to typed fields for two buttons, a title and
 * subtitle, an image, a progress indicator and a frame layout. Callers either inflate, which
 * builds the layout and then calls bind, or call bind directly on an existing root. bind resolves
 * six children by id in a fixed order and throws NullPointerException naming the first id it
 * cannot find. frameLayout is the root itself and needs no lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class PreparationChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeartNext;

  @NonNull
  public final Button btnHowToCharge;

  @NonNull
  public final TextView connectingSubtitle;

  @NonNull
  public final TextView connectingTitle;

  /**
   * Alias of rootView taken by cast in bind, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imgHeartCharge;

  @NonNull
  public final LinearProgressIndicator progressBarConnect;

  /**
   * Private, so an instance exists only after bind has checked all six children.
   */
  private PreparationChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHeartNext, @NonNull Button btnHowToCharge,
      @NonNull TextView connectingSubtitle, @NonNull TextView connectingTitle,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView imgHeartCharge,
      @NonNull LinearProgressIndicator progressBarConnect) {
    this.rootView = rootView;
    this.btnHeartNext = btnHeartNext;
    this.btnHowToCharge = btnHowToCharge;
    this.connectingSubtitle = connectingSubtitle;
    this.connectingTitle = connectingTitle;
    this.frameLayout = frameLayout;
    this.imgHeartCharge = imgHeartCharge;
    this.progressBarConnect = progressBarConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching.
   */
  @NonNull
  public static PreparationChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the inflater its layout parameters. Because attachToRoot is fixed at
   * false, the inflater returns the layout's own root, and addView attaches it afterwards when
   * requested. That step needs a non-null parent.
   */
  @NonNull
  public static PreparationChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_preparation_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a new binding on each call; its fields point into the tree passed in.
   */
  @NonNull
  public static PreparationChargeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_heart_next;
      Button btnHeartNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHeartNext == null) {
        break missingId;
      }

      id = ViewIds.btn_how_to_charge;
      Button btnHowToCharge = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHowToCharge == null) {
        break missingId;
      }

      id = ViewIds.connecting_subtitle;
      TextView connectingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.connecting_title;
      TextView connectingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectingTitle == null) {
        break missingId;
      }

      // This root cast sits between lookups and leaves id untouched. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first four children were found.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = ViewIds.img_heart_charge;
      ImageView imgHeartCharge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeartCharge == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_connect;
      // Final lookup; if it fails, id is progress_bar_connect when the error is built.
      LinearProgressIndicator progressBarConnect = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnect == null) {
        break missingId;
      }

      return new PreparationChargeBinding((ConstraintLayout) rootView, btnHeartNext, btnHowToCharge,
          connectingSubtitle, connectingTitle, frameLayout, imgHeartCharge, progressBarConnect);
    }
    // Worked case: btn_heart_next is found, id becomes btn_how_to_charge, that lookup returns
    // null, and the block breaks out. The message then ends with btn_how_to_charge's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
