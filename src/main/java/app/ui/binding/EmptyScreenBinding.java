/*
 * Gives typed access to the description text and image of the empty_screen layout, whose root is a
 * ConstraintLayout. bind finds both children, description first, and returns an instance. Either
 * inflate method builds the tree first and then delegates to bind.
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

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EmptyScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyScreenDescription;

  @NonNull
  public final AppCompatImageView emptyScreenImage;

  private EmptyScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyScreenDescription, @NonNull AppCompatImageView emptyScreenImage) {
    this.rootView = rootView;
    this.emptyScreenDescription = emptyScreenDescription;
    this.emptyScreenImage = emptyScreenImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyScreenBinding bind(@NonNull View rootView) {
    int id;
    // If emptyScreenDescription is null the image is not searched and id stays at
    // R.id.empty_screen_description. If only the image is missing, id has moved on to
    // R.id.empty_screen_image, so the error names exactly one view.
    missingId: {
      id = R.id.empty_screen_description;
      TextView emptyScreenDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_screen_description);
      if (emptyScreenDescription != null) {
        id = R.id.empty_screen_image;
        AppCompatImageView emptyScreenImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.empty_screen_image);
        if (emptyScreenImage != null) {
          return new EmptyScreenBinding((ConstraintLayout) rootView, emptyScreenDescription,
              emptyScreenImage);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch other exception
    // types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_screen, parent, false);
    // attachToParent true needs a non-null parent, or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
