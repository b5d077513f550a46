/*
 * Gives typed access to the share_data layout: a share button, a skip button, an image, a
 * description and a title. Either inflate overload creates the view tree and hands its root to
 * bind. bind looks up the five children in that order and builds the binding only when every one
 * is present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class ShareDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonShareData;

  @NonNull
  public final Button buttonSkipShareData;

  @NonNull
  public final AppCompatImageView imageShareData;

  @NonNull
  public final TextView textShareDataDescription;

  @NonNull
  public final TextView textShareDataTitle;

  private ShareDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonShareData,
      @NonNull Button buttonSkipShareData, @NonNull AppCompatImageView imageShareData,
      @NonNull TextView textShareDataDescription, @NonNull TextView textShareDataTitle) {
    this.rootView = rootView;
    this.buttonShareData = buttonShareData;
    this.buttonSkipShareData = buttonSkipShareData;
    this.imageShareData = imageShareData;
    this.textShareDataDescription = textShareDataDescription;
    this.textShareDataTitle = textShareDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented, unattached inflate; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, supplies layout parameters even though attaching is deferred to the
    // addView below; that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.share_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDataBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break out of this block carries the failing ID to the
    // error path.
    missingId: {
      id = R.id.button_share_data;
      Button buttonShareData = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonShareData == null) {
        break missingId;
      }

      id = R.id.button_skip_share_data;
      Button buttonSkipShareData = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipShareData == null) {
        break missingId;
      }

      id = R.id.image_share_data;
      AppCompatImageView imageShareData = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageShareData == null) {
        break missingId;
      }

      id = R.id.text_share_data_description;
      TextView textShareDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShareDataDescription == null) {
        break missingId;
      }

      id = R.id.text_share_data_title;
      TextView textShareDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShareDataTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ShareDataBinding((ConstraintLayout) rootView, buttonShareData, buttonSkipShareData,
          imageShareData, textShareDataDescription, textShareDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
