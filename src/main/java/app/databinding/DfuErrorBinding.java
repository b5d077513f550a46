/*
 * Provides typed access to the fragment_dfu_error layout: a button, an image and three text views.
 * inflate creates the tree, optionally adds it to a parent, and calls bind. bind resolves the five
 * children by id in a fixed order and constructs the binding only if none is missing. The root has
 * no field of its own apart from getRoot and is cast to ConstraintLayout only when the constructor
 * is called.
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

public final class DfuErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field aliases it here.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button btnHeartError;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageDfuError;

  @NonNull
  public final android.widget.TextView textDfuErrorDescription;

  @NonNull
  public final android.widget.TextView textDfuErrorSubtitle;

  @NonNull
  public final android.widget.TextView textDfuErrorTitle;

  private DfuErrorBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.Button btnHeartError,
      @NonNull androidx.appcompat.widget.AppCompatImageView imageDfuError,
      @NonNull android.widget.TextView textDfuErrorDescription,
      @NonNull android.widget.TextView textDfuErrorSubtitle,
      @NonNull android.widget.TextView textDfuErrorTitle) {
    this.rootView = rootView;
    this.btnHeartError = btnHeartError;
    this.imageDfuError = imageDfuError;
    this.textDfuErrorDescription = textDfuErrorDescription;
    this.textDfuErrorSubtitle = textDfuErrorSubtitle;
    this.textDfuErrorTitle = textDfuErrorTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfuErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfuErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand below, never by the inflater. parent only determines the
    // root's layout params. A true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutResources.fragment_dfu_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a failing lookup leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static DfuErrorBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id holding that lookup's id. The order is
    // btn_heart_error, image_dfu_error, text_dfu_error_description, text_dfu_error_subtitle,
    // text_dfu_error_title. For example, if the description and the title are both absent, only
    // text_dfu_error_description is named.
    missingId: {
      id = ViewIds.btn_heart_error;
      android.widget.Button btnHeartError = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartError == null) {
        break missingId;
      }

      id = ViewIds.image_dfu_error;
      androidx.appcompat.widget.AppCompatImageView imageDfuError = ViewBindings.findChildViewById(rootView, id);
      if (imageDfuError == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_error_description;
      android.widget.TextView textDfuErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDfuErrorDescription == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_error_subtitle;
      android.widget.TextView textDfuErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textDfuErrorSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_error_title;
      android.widget.TextView textDfuErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDfuErrorTitle == null) {
        break missingId;
      }

      // The root cast happens only here. A root of another type throws a ClassCastException after
      // all five lookups succeed.
      return new DfuErrorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnHeartError,
          imageDfuError, textDfuErrorDescription, textDfuErrorSubtitle, textDfuErrorTitle);
    }
    // For example, a missing text_dfu_error_subtitle yields "Missing required view with ID:
    // <package>:id/text_dfu_error_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
