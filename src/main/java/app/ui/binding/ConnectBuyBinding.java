/*
 * Wraps the connect_buy layout: a root ConstraintLayout and six child views, which are a buy
 * button, a connect button, an image button, an image and two text views, held in final fields.
 * Callers either let inflate build the tree from the layout resource or pass an existing tree to
 * bind. Both paths end in bind, which looks up each child by id. It returns a filled binding or
 * throws naming the first id it could not find, so later code reads the fields without searching
 * again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class ConnectBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyNow;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final AppCompatImageButton goToHeartButton;

  @NonNull
  public final AppCompatImageView imageViewConnectBuy;

  @NonNull
  public final TextView textConnectBuySub;

  @NonNull
  public final TextView textConnectBuyTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so each field it stores is non-null.
   */
  private ConnectBuyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuyNow,
      @NonNull Button buttonConnect, @NonNull AppCompatImageButton goToHeartButton,
      @NonNull AppCompatImageView imageViewConnectBuy, @NonNull TextView textConnectBuySub,
      @NonNull TextView textConnectBuyTitle) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.buttonConnect = buttonConnect;
    this.goToHeartButton = goToHeartButton;
    this.imageViewConnectBuy = imageViewConnectBuy;
    this.textConnectBuySub = textConnectBuySub;
    this.textConnectBuyTitle = textConnectBuyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and is always told not to attach;
    // attaching is done below with addView, so when attachToParent is true parent must be non-null
    // or that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.connect_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectBuyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnBuyNow;
      // findChildViewById searches the views inside rootView and returns null when none has this
      // id; the declared type is checked at the assignment, so a view of another class raises
      // ClassCastException instead of breaking out.
      Button btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.button_connect;
      // Lookups run in field order; if btnBuyNow exists but this view does not, id still holds
      // R.id.button_connect, which is the name the exception reports.
      Button buttonConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.goToHeartButton;
      AppCompatImageButton goToHeartButton = ViewBindings.findChildViewById(rootView, id);
      if (goToHeartButton == null) {
        break missingId;
      }

      id = R.id.image_view_connect_buy;
      AppCompatImageView imageViewConnectBuy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectBuy == null) {
        break missingId;
      }

      id = R.id.text_connect_buy_sub;
      TextView textConnectBuySub = ViewBindings.findChildViewById(rootView, id);
      if (textConnectBuySub == null) {
        break missingId;
      }

      id = R.id.text_connect_buy_title;
      TextView textConnectBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConnectBuyTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ConnectBuyBinding((ConstraintLayout) rootView, btnBuyNow, buttonConnect,
          goToHeartButton, imageViewConnectBuy, textConnectBuySub, textConnectBuyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
