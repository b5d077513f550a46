/*
 * Binds the permission layout to typed fields for its permission button, its image and its title
 * and subtitle texts. inflate creates the tree and passes it to bind. bind checks the four
 * required children one by one; once all exist, it casts the root to ConstraintLayout and builds
 * the binding. getRoot returns that root.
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

public final class PermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGetPermission;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private PermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGetPermission, @NonNull ImageView imgCake,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonGetPermission = buttonGetPermission;
    this.imgCake = imgCake;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the addView below does that instead, and bind then
    // runs the same way on a detached or an attached tree.
    View root = inflater.inflate(R.layout.permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button_get_permission;
      Button buttonGetPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetPermission == null) {
        break missingId;
      }

      // img_cake, text_SubTitle and text_Title are the same R.id constants that ErrorStateBinding2
      // looks up, so both layouts use these id values.
      id = R.id.img_cake;
      ImageView imgCake = ViewBindings.findChildViewById(rootView, id);
      if (imgCake == null) {
        break missingId;
      }

      id = R.id.text_SubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_Title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a wrong root type shows up
      // as ClassCastException rather than as the missing-view message.
      return new PermissionBinding((ConstraintLayout) rootView, buttonGetPermission, imgCake,
          textSubTitle, textTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so the error text shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
