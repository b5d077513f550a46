/*
 * Holds typed references to the views of the fragment_bluetooth_error layout. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order and passes them to the private constructor, so every public field is non-null once
 * an instance exists. The container field and getRoot both refer to the root view itself, cast to
 * ConstraintLayout. A tree lacking any of the six looked-up views makes bind throw instead of
 * returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ids.LayoutResources;
import app.ids.ViewIds;

public final class BluetoothErrorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as the public container field.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button btnGetHelp;

  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView errorImg;

  @NonNull
  public final android.widget.TextView errorSubtitle;

  @NonNull
  public final android.widget.TextView errorTitle;

  @NonNull
  public final LinearProgressIndicator progressBarConnect;

  private BluetoothErrorBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.Button btnGetHelp, @NonNull android.widget.Button button,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @NonNull androidx.appcompat.widget.AppCompatImageView errorImg,
      @NonNull android.widget.TextView errorSubtitle, @NonNull android.widget.TextView errorTitle,
      @NonNull LinearProgressIndicator progressBarConnect) {
    this.rootView = rootView;
    this.btnGetHelp = btnGetHelp;
    this.button = button;
    this.container = container;
    this.errorImg = errorImg;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
    this.progressBarConnect = progressBarConnect;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the add happens below instead. Passing parent
    // still lets the inflater derive the root's layout params from it. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutResources.fragment_bluetooth_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing view still throws even though root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static BluetoothErrorBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to a single error path. Because id
    // always holds the last id tried, the message names the first missing view in lookup order.
    // For example, if both btn_get_help and button are absent, only btn_get_help is reported.
    missingId: {
      id = ViewIds.btn_get_help;
      android.widget.Button btnGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetHelp == null) {
        break missingId;
      }

      id = ViewIds.button;
      android.widget.Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This is not a lookup: container is the root itself. A root that is not a ConstraintLayout
      // fails here with a ClassCastException, not the missing-view message.
      androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = ViewIds.error_img;
      androidx.appcompat.widget.AppCompatImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = ViewIds.error_subtitle;
      android.widget.TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = ViewIds.error_title;
      android.widget.TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_connect;
      LinearProgressIndicator progressBarConnect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnect == null) {
        break missingId;
      }

      return new BluetoothErrorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnGetHelp, button,
          container, errorImg, errorSubtitle, errorTitle, progressBarConnect);
    }
    // getResourceName returns the "package:type/entry" form. A missing error_title therefore
    // yields "Missing required view with ID: <package>:id/error_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
