/*
 * Binds the fragment_bluetooth_location_permissions layout to typed fields. The inflate overloads
 * create the view tree and delegate to bind. bind resolves four children by id plus the progress
 * indicator, treats the root itself as frameLayout, and only then calls the private constructor.
 * As a result, a returned binding never has a null field. If any required view is absent, bind
 * throws a NullPointerException naming that view instead of returning.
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

public final class BluetoothLocationPermissionsBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button btnPermissions;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameLayout;

  @NonNull
  public final android.widget.ImageView imgHeartPermissions;

  @NonNull
  public final android.widget.TextView permissionsSubtitle;

  @NonNull
  public final android.widget.TextView permissionsTitle;

  @NonNull
  public final LinearProgressIndicator progressBarConnect;

  private BluetoothLocationPermissionsBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.Button btnPermissions,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout frameLayout,
      @NonNull android.widget.ImageView imgHeartPermissions,
      @NonNull android.widget.TextView permissionsSubtitle,
      @NonNull android.widget.TextView permissionsTitle,
      @NonNull LinearProgressIndicator progressBarConnect) {
    this.rootView = rootView;
    this.btnPermissions = btnPermissions;
    this.frameLayout = frameLayout;
    this.imgHeartPermissions = imgHeartPermissions;
    this.permissionsSubtitle = permissionsSubtitle;
    this.permissionsTitle = permissionsTitle;
    this.progressBarConnect = progressBarConnect;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is neither attached nor given parent layout
    // params; the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, with attachment done by hand below. Supplying parent only
    // shapes the root's layout params. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(LayoutResources.fragment_bluetooth_location_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup happens after any attachment, so a failed bind can leave root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static BluetoothLocationPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks here on null. The code after the block
    // therefore reports whichever id was tried last, which is the first one missing in this order:
    // btn_permissions, img_heart_permissions, permissions_subtitle, permissions_title,
    // progress_bar_connect.
    missingId: {
      id = ViewIds.btn_permissions;
      android.widget.Button btnPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissions == null) {
        break missingId;
      }

      // frameLayout is the root cast directly, not a child lookup. A root of another type throws a
      // ClassCastException here, but only after btn_permissions has been found.
      androidx.constraintlayout.widget.ConstraintLayout frameLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = ViewIds.img_heart_permissions;
      android.widget.ImageView imgHeartPermissions = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartPermissions == null) {
        break missingId;
      }

      id = ViewIds.permissions_subtitle;
      android.widget.TextView permissionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsSubtitle == null) {
        break missingId;
      }

      id = ViewIds.permissions_title;
      android.widget.TextView permissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTitle == null) {
        break missingId;
      }

      // This id is also looked up by other bindings; each lookup searches only this layout's own
      // tree.
      id = ViewIds.progress_bar_connect;
      LinearProgressIndicator progressBarConnect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnect == null) {
        break missingId;
      }

      return new BluetoothLocationPermissionsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnPermissions,
          frameLayout, imgHeartPermissions, permissionsSubtitle, permissionsTitle, progressBarConnect
      );
    }
    // This is reached only through a break, so id names a real missing view. For example, a
    // missing permissions_title produces "Missing required view with ID:
    // <package>:id/permissions_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
