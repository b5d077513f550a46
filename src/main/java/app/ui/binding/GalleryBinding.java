/*
 * Wraps the gallery layout, whose root ConstraintLayout is exposed twice, as getRoot and as
 * galleryContent, alongside one child photo view. inflate builds the tree and bind searches only
 * for the photo view, throwing a NullPointerException naming its id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.GalleryPhotoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout galleryContent;

  @NonNull
  public final GalleryPhotoView galleryPhotoView;

  private GalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout galleryContent, @NonNull GalleryPhotoView galleryPhotoView) {
    this.rootView = rootView;
    this.galleryContent = galleryContent;
    this.galleryPhotoView = galleryPhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below, so passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // The root itself serves as the gallery content; only the photo view is looked up.
    int id;
    missingId: {
      // No id is assigned before this cast, so a root of the wrong type throws ClassCastException
      // instead of the missing-view exception.
      ConstraintLayout galleryContent = (ConstraintLayout) rootView;

      id = R.id.galleryPhotoView;
      GalleryPhotoView galleryPhotoView = (GalleryPhotoView) ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotoView == null) {
        break missingId;
      }

      return new GalleryBinding((ConstraintLayout) rootView, galleryContent, galleryPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
