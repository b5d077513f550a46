/*
 * Wraps the fragment_dfu_completed layout in typed fields for a button, an image and two text
 * views. inflate builds the tree and passes it to bind. bind looks up the four children by id and
 * constructs the binding only if all exist. This binding exposes no field for the root beyond
 * getRoot. The root is cast to ConstraintLayout only at construction, after every lookup has
 * passed.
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

public final class DfuCompletedBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field aliases it in this binding.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button btnHeartDfuCompleted;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageDfuCompleted;

  @NonNull
  public final android.widget.TextView textDfuCompletedSubtitle;

  @NonNull
  public final android.widget.TextView textDfuCompletedTitle;

  private DfuCompletedBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.Button btnHeartDfuCompleted,
      @NonNull androidx.appcompat.widget.AppCompatImageView imageDfuCompleted,
      @NonNull android.widget.TextView textDfuCompletedSubtitle,
      @NonNull android.widget.TextView textDfuCompletedTitle) {
    this.rootView = rootView;
    this.btnHeartDfuCompleted = btnHeartDfuCompleted;
    this.imageDfuCompleted = imageDfuCompleted;
    this.textDfuCompletedSubtitle = textDfuCompletedSubtitle;
    this.textDfuCompletedTitle = textDfuCompletedTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfuCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and with no parent layout params; the caller attaches
    // getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfuCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is passed so the root's layout params fit it.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutResources.fragment_dfu_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any bind failure happens after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static DfuCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_heart_dfu_completed, image_dfu_completed,
    // text_dfu_completed_subtitle, text_dfu_completed_title. The first null breaks out with id
    // still set to that view's id, so only it is reported.
    missingId: {
      id = ViewIds.btn_heart_dfu_completed;
      android.widget.Button btnHeartDfuCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartDfuCompleted == null) {
        break missingId;
      }

      id = ViewIds.image_dfu_completed;
      androidx.appcompat.widget.AppCompatImageView imageDfuCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imageDfuCompleted == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_completed_subtitle;
      android.widget.TextView textDfuCompletedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textDfuCompletedSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_completed_title;
      android.widget.TextView textDfuCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDfuCompletedTitle == null) {
        break missingId;
      }

      // The only root cast is here. A non-ConstraintLayout root passes every lookup and then
      // throws a ClassCastException instead of the missing-view error.
      return new DfuCompletedBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnHeartDfuCompleted,
          imageDfuCompleted, textDfuCompletedSubtitle, textDfuCompletedTitle);
    }
    // For example, a missing image_dfu_completed gives "Missing required view with ID:
    // <package>:id/image_dfu_completed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
