/*
 * Binds the secret_gallery layout to typed fields: two image buttons, an empty-state image and
 * text, a page indicator, a time-left text and a ViewPager2. inflate builds the tree and calls
 * bind, which searches for each required child in declaration order and throws a
 * NullPointerException naming the first ID it cannot find. The galleryLayout field is not searched
 * for; bind sets it to the root, so it is the same ConstraintLayout that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quabenor.solvera.components.SecretGalleryPageIndicator;

public final class SecretGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonSecretGalleryBack;

  @NonNull
  public final AppCompatImageButton buttonSecretGalleryCamera;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Same object as rootView, assigned in bind from the root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout galleryLayout;

  @NonNull
  public final SecretGalleryPageIndicator secretGalleryPageIndicator;

  @NonNull
  public final TextView textSecretGalleryTimeLeft;

  @NonNull
  public final ViewPager2 viewPagerSecretGalleryPhotos;

  private SecretGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonSecretGalleryBack,
      @NonNull AppCompatImageButton buttonSecretGalleryCamera,
      @NonNull AppCompatImageView emptyImage, @NonNull TextView emptyText,
      @NonNull ConstraintLayout galleryLayout,
      @NonNull SecretGalleryPageIndicator secretGalleryPageIndicator,
      @NonNull TextView textSecretGalleryTimeLeft, @NonNull ViewPager2 viewPagerSecretGalleryPhotos) {
    this.rootView = rootView;
    this.buttonSecretGalleryBack = buttonSecretGalleryBack;
    this.buttonSecretGalleryCamera = buttonSecretGalleryCamera;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.galleryLayout = galleryLayout;
    this.secretGalleryPageIndicator = secretGalleryPageIndicator;
    this.textSecretGalleryTimeLeft = textSecretGalleryTimeLeft;
    this.viewPagerSecretGalleryPhotos = viewPagerSecretGalleryPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. parent, when given, only supplies layout
    // parameters, and the attach flag is applied by the addView call that follows.
    View root = inflater.inflate(R.layout.secret_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup keeps it equal to the last ID tried, so a break out of this
    // labeled block leaves it on the missing view for the message below.
    missingId: {
      id = R.id.button_secret_gallery_back;
      AppCompatImageButton buttonSecretGalleryBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSecretGalleryBack == null) {
        break missingId;
      }

      id = R.id.button_secret_gallery_camera;
      AppCompatImageButton buttonSecretGalleryCamera = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSecretGalleryCamera == null) {
        break missingId;
      }

      id = R.id.empty_image;
      AppCompatImageView emptyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root needs no lookup or null check, and id is left unchanged; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout galleryLayout = (ConstraintLayout) rootView;

      id = R.id.secret_gallery_page_indicator;
      // The cast assumes the view with this ID is a SecretGalleryPageIndicator; a view of another
      // type under the same ID throws ClassCastException instead of the missing-view error.
      SecretGalleryPageIndicator secretGalleryPageIndicator =
          (SecretGalleryPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (secretGalleryPageIndicator == null) {
        break missingId;
      }

      id = R.id.text_secret_gallery_time_left;
      TextView textSecretGalleryTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecretGalleryTimeLeft == null) {
        break missingId;
      }

      id = R.id.view_pager_secret_gallery_photos;
      ViewPager2 viewPagerSecretGalleryPhotos = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSecretGalleryPhotos == null) {
        break missingId;
      }

      return new SecretGalleryBinding((ConstraintLayout) rootView, buttonSecretGalleryBack,
          buttonSecretGalleryCamera, emptyImage, emptyText, galleryLayout, secretGalleryPageIndicator,
          textSecretGalleryTimeLeft, viewPagerSecretGalleryPhotos);
    }
    // Reached only through a break, so id is the first required ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
