/*
 * Binds the photo_deleted layout, exposing its icon and its message text as typed fields. Every
 * instance is built by bind, whether the caller inflates here or supplies an existing tree. bind
 * needs both children before it constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoDeletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view with this id must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView photoDeletedIcon;

  @NonNull
  public final TextView textPhotoDeleted;

  private PhotoDeletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView photoDeletedIcon, @NonNull TextView textPhotoDeleted) {
    this.rootView = rootView;
    this.photoDeletedIcon = photoDeletedIcon;
    this.textPhotoDeleted = textPhotoDeleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDeletedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The icon is checked first, so when both views are missing the message names
      // photo_deleted_icon.
      id = R.id.photo_deleted_icon;
      AppCompatImageView photoDeletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoDeletedIcon == null) {
        break missingId;
      }

      id = R.id.text_photo_deleted;
      TextView textPhotoDeleted = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoDeleted == null) {
        break missingId;
      }

      return new PhotoDeletedBinding((ConstraintLayout) rootView, photoDeletedIcon,
          textPhotoDeleted);
    }
    // Reached only through a break, after id was set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
