/*
 * Builds or wraps the gallery layout, whose root must be a ConstraintLayout, and exposes fourteen
 * of its views as final fields. Thirteen fields are found by id under the root, and galleryLayout
 * is the root itself. The one-argument inflate forwards to the three-argument one with no parent.
 * That method inflates the layout detached, adds it to the parent only when asked, and passes the
 * new root to bind. bind requires all thirteen ids, and the first one missing ends the call with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quabenor.solvera.R;
import com.quabenor.solvera.bondcommon.components.ProgressView;

public final class GalleryBinding2 implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; it is the same object as
   * galleryLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageButton buttonBookmarkPhoto;

  public final AppCompatImageButton buttonGalleryBack;

  public final AppCompatImageButton buttonGalleryCamera;

  public final AppCompatImageButton buttonGalleryDelete;

  public final FrameLayout containerGalleryHeader;

  public final AppCompatImageView emptyImage;

  public final TextView emptyText;

  /**
   * Not looked up by id; bind assigns it from the root view, so it and getRoot() return one
   * object.
   */
  public final ConstraintLayout galleryLayout;

  public final ProgressView sharedGalleryProgress;

  public final TextView textBookmarkFeedback;

  public final TextView textGalleryTimeLeft;

  public final TextView textGalleryTyping;

  public final TextView textTotalBookmarked;

  public final ViewPager2 viewPagerGalleryPhotos;

  private GalleryBinding2(ConstraintLayout rootView,
      AppCompatImageButton buttonBookmarkPhoto, AppCompatImageButton buttonGalleryBack,
      AppCompatImageButton buttonGalleryCamera, AppCompatImageButton buttonGalleryDelete,
      FrameLayout containerGalleryHeader, AppCompatImageView emptyImage, TextView emptyText,
      ConstraintLayout galleryLayout, ProgressView sharedGalleryProgress,
      TextView textBookmarkFeedback, TextView textGalleryTimeLeft, TextView textGalleryTyping,
      TextView textTotalBookmarked, ViewPager2 viewPagerGalleryPhotos) {
    this.rootView = rootView;
    this.buttonBookmarkPhoto = buttonBookmarkPhoto;
    this.buttonGalleryBack = buttonGalleryBack;
    this.buttonGalleryCamera = buttonGalleryCamera;
    this.buttonGalleryDelete = buttonGalleryDelete;
    this.containerGalleryHeader = containerGalleryHeader;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.galleryLayout = galleryLayout;
    this.sharedGalleryProgress = sharedGalleryProgress;
    this.textBookmarkFeedback = textBookmarkFeedback;
    this.textGalleryTimeLeft = textGalleryTimeLeft;
    this.textGalleryTyping = textGalleryTyping;
    this.textTotalBookmarked = textTotalBookmarked;
    this.viewPagerGalleryPhotos = viewPagerGalleryPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters against, and
    // the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent, while leaving the attaching to the step below.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // callers who attach must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The lookups run in field order, and id keeps the one being tried; if emptyImage is absent,
    // for example, the message names emptyImage even when later views also fail to resolve.
    missingId: {
      id = R.id.buttonBookmarkPhoto;
      AppCompatImageButton buttonBookmarkPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookmarkPhoto == null) {
        break missingId;
      }

      id = R.id.buttonGalleryBack;
      AppCompatImageButton buttonGalleryBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGalleryBack == null) {
        break missingId;
      }

      id = R.id.buttonGalleryCamera;
      AppCompatImageButton buttonGalleryCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonGalleryCamera == null) {
        break missingId;
      }

      id = R.id.buttonGalleryDelete;
      AppCompatImageButton buttonGalleryDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonGalleryDelete == null) {
        break missingId;
      }

      id = R.id.containerGalleryHeader;
      FrameLayout containerGalleryHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerGalleryHeader == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for by id; the cast throws
      // ClassCastException if the gallery layout's root is not a ConstraintLayout.
      ConstraintLayout galleryLayout = (ConstraintLayout) rootView;

      id = R.id.sharedGalleryProgress;
      ProgressView sharedGalleryProgress = ViewBindings.findChildViewById(rootView, id);
      if (sharedGalleryProgress == null) {
        break missingId;
      }

      id = R.id.textBookmarkFeedback;
      TextView textBookmarkFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textBookmarkFeedback == null) {
        break missingId;
      }

      id = R.id.textGalleryTimeLeft;
      TextView textGalleryTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (textGalleryTimeLeft == null) {
        break missingId;
      }

      id = R.id.textGalleryTyping;
      TextView textGalleryTyping = ViewBindings.findChildViewById(rootView, id);
      if (textGalleryTyping == null) {
        break missingId;
      }

      id = R.id.textTotalBookmarked;
      TextView textTotalBookmarked = ViewBindings.findChildViewById(rootView, id);
      if (textTotalBookmarked == null) {
        break missingId;
      }

      id = R.id.viewPagerGalleryPhotos;
      ViewPager2 viewPagerGalleryPhotos = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGalleryPhotos == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views, so every field of the new
      // binding is set.
      return new GalleryBinding2((ConstraintLayout) rootView, buttonBookmarkPhoto, buttonGalleryBack,
          buttonGalleryCamera, buttonGalleryDelete, containerGalleryHeader, emptyImage, emptyText,
          galleryLayout, sharedGalleryProgress, textBookmarkFeedback, textGalleryTimeLeft,
          textGalleryTyping, textTotalBookmarked, viewPagerGalleryPhotos);
    }
    // Reached only by a break, with id holding the failed lookup; its resource name, not the raw
    // number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
