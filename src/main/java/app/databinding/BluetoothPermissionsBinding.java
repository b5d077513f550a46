/*
 * Gives typed access to the views of the fragment_bluetooth_permissions layout. inflate creates
 * the tree and defers to bind. bind resolves four children by id, uses the root itself as
 * frameLayout, and constructs the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first absent view. Unlike the location-permissions binding, this
 * one has no progress indicator field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutResources;
import app.ids.ViewIds;

public final class BluetoothPermissionsBinding implements ViewBinding {
  /**
   * The same object as frameLayout; returned by getRoot.
   */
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

  private BluetoothPermissionsBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.Button btnPermissions,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout frameLayout,
      @NonNull android.widget.ImageView imgHeartPermissions,
      @NonNull android.widget.TextView permissionsSubtitle,
      @NonNull android.widget.TextView permissionsTitle) {
    this.rootView = rootView;
    this.btnPermissions = btnPermissions;
    this.frameLayout = frameLayout;
    this.imgHeartPermissions = imgHeartPermissions;
    this.permissionsSubtitle = permissionsSubtitle;
    this.permissionsTitle = permissionsTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only informs the root's layout params.
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutResources.fragment_bluetooth_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after the add, so on failure the root may already be a child of parent.
    return bind(root);
  }

  @NonNull
  public static BluetoothPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here, and the id assigned just before it is reported. The check order
    // is btn_permissions, img_heart_permissions, permissions_subtitle, permissions_title. For
    // example, if only the last two are absent, permissions_subtitle is named.
    missingId: {
      id = ViewIds.btn_permissions;
      android.widget.Button btnPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissions == null) {
        break missingId;
      }

      // The root cast stands in for a lookup. It runs after btn_permissions is found and throws a
      // ClassCastException if the root is not a ConstraintLayout.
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

      return new BluetoothPermissionsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnPermissions,
          frameLayout, imgHeartPermissions, permissionsSubtitle, permissionsTitle
      );
    }
    // Converts the numeric id to its "package:id/name" form. For example, a missing
    // img_heart_permissions gives "Missing required view with ID:
    // <package>:id/img_heart_permissions".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
