/*
 * Typed holder for LayoutResources.fragment_connect_permissions, exposing a Button, an
 * AppCompatImageView and two TextViews from a ConstraintLayout root. Control runs from inflate to
 * bind to the private constructor, and bind also accepts an already inflated root. Children are
 * resolved in a fixed order, and an instance exists only when all four were found with the
 * expected classes.
 */
package app.ui.connect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutResources;
import app.resources.ids.ViewIds;

public final class FragmentConnectPermissionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPermissions;

  @NonNull
  public final AppCompatImageView imageViewConnectPermissions;

  @NonNull
  public final TextView textPermissionsMain;

  @NonNull
  public final TextView textPermissionsSub;

  private FragmentConnectPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPermissions, @NonNull AppCompatImageView imageViewConnectPermissions,
      @NonNull TextView textPermissionsMain, @NonNull TextView textPermissionsSub) {
    this.rootView = rootView;
    this.buttonPermissions = buttonPermissions;
    this.imageViewConnectPermissions = imageViewConnectPermissions;
    this.textPermissionsMain = textPermissionsMain;
    this.textPermissionsSub = textPermissionsSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the inflated root itself, which bind needs.
    // attachToParent is handled separately below.
    View root = inflater.inflate(LayoutResources.fragment_connect_permissions, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectPermissionsBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out with id still set to it. So if the button and image are found
    // but text_permissions_main is not, the error names text_permissions_main and
    // text_permissions_sub is never looked up.
    missingId: {
      id = ViewIds.button_permissions;
      Button buttonPermissions = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPermissions == null) {
        break missingId;
      }

      id = ViewIds.image_view_connect_permissions;
      AppCompatImageView imageViewConnectPermissions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectPermissions == null) {
        break missingId;
      }

      id = ViewIds.text_permissions_main;
      TextView textPermissionsMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPermissionsMain == null) {
        break missingId;
      }

      id = ViewIds.text_permissions_sub;
      TextView textPermissionsSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPermissionsSub == null) {
        break missingId;
      }

      return new FragmentConnectPermissionsBinding((ConstraintLayout) rootView, buttonPermissions,
          imageViewConnectPermissions, textPermissionsMain, textPermissionsSub);
    }
    // Turns the failing id into its resource name for the message; an id the resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
