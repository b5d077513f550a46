/*
 * Creates or wraps the view tree of the photo_deleted_2 layout and exposes its root
 * ConstraintLayout, an image view and a text view as non-null fields. Both inflate overloads
 * funnel into bind, which finds the two children by ID and builds the binding only when both
 * exist. A missing child raises a NullPointerException naming its resource.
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

public final class PhotoDeletedBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconPhotoDeleted;

  @NonNull
  public final TextView textPhotoDeleted;

  private PhotoDeletedBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconPhotoDeleted, @NonNull TextView textPhotoDeleted) {
    this.rootView = rootView;
    this.iconPhotoDeleted = iconPhotoDeleted;
    this.textPhotoDeleted = textPhotoDeleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDeletedBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached and without container layout parameters, because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDeletedBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent, when given, only supplies layout
    // parameters. addView below attaches instead, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.photo_deleted_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDeletedBinding2 bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iconPhotoDeleted;
      AppCompatImageView iconPhotoDeleted = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconPhotoDeleted == null) {
        break missingId;
      }

      id = R.id.textPhotoDeleted;
      TextView textPhotoDeleted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPhotoDeleted == null) {
        break missingId;
      }

      return new PhotoDeletedBinding2((ConstraintLayout) rootView, iconPhotoDeleted,
          textPhotoDeleted);
    }
    // Only a break gets here, so id names the failed lookup: R.id.iconPhotoDeleted if the icon is
    // missing, or R.id.textPhotoDeleted if only the text is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
