/*
 * Binds the thumbnail layout to typed fields for a bookmark icon and a gallery thumbnail view.
 * inflate builds the tree and passes it to bind, which needs both children before the binding can
 * exist. Callers then reach the views through the public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.components.GalleryThumbnailView;

public final class ThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnailIconBookmarked;

  /**
   * findChildViewById is generic, so the cast to this custom type happens at the assignment in
   * bind, and a view of another type fails there.
   */
  @NonNull
  public final GalleryThumbnailView thumbnailPhotoView;

  private ThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbnailIconBookmarked,
      @NonNull GalleryThumbnailView thumbnailPhotoView) {
    this.rootView = rootView;
    this.thumbnailIconBookmarked = thumbnailIconBookmarked;
    this.thumbnailPhotoView = thumbnailPhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below attaches instead when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The icon is checked before the photo view, so when both are missing
      // thumbnail_icon_bookmarked is the name reported.
      id = R.id.thumbnail_icon_bookmarked;
      ImageView thumbnailIconBookmarked = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIconBookmarked == null) {
        break missingId;
      }

      id = R.id.thumbnail_photo_view;
      GalleryThumbnailView thumbnailPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPhotoView == null) {
        break missingId;
      }

      // The root cast is the last step, after both lookups have succeeded.
      return new ThumbnailBinding((ConstraintLayout) rootView, thumbnailIconBookmarked,
          thumbnailPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
