/*
 * Binds the heartbeat count layout: two buttons, an image, two title and description pairs, a
 * CoordinatorLayout, and the root itself. inflate builds the tree and passes its root to bind.
 * bind finds each child by id in a fixed order and builds the holder only when all are present;
 * the first missing id ends binding with an exception naming it. frameLayout and rootView refer to
 * the same object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class HeartbeatCountBinding implements ViewBinding {
  /**
   * The layout root. bind casts to ConstraintLayout, so another root type gives
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHowItWorks;

  @NonNull
  public final Button btnShareCounts;

  /**
   * Not looked up by id: bind assigns the cast root here, so this field is always the same view as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView heartbeatCountDescription;

  @NonNull
  public final AppCompatImageView heartbeatCountImage;

  @NonNull
  public final TextView heartbeatCountTitle;

  @NonNull
  public final TextView heartbeatCountTotalDescription;

  @NonNull
  public final TextView heartbeatCountTotalTitle;

  /**
   * Found by id like the others. It is required, so a layout without snackbar_container cannot be
   * bound.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private HeartbeatCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHowItWorks, @NonNull Button btnShareCounts,
      @NonNull ConstraintLayout frameLayout, @NonNull TextView heartbeatCountDescription,
      @NonNull AppCompatImageView heartbeatCountImage, @NonNull TextView heartbeatCountTitle,
      @NonNull TextView heartbeatCountTotalDescription, @NonNull TextView heartbeatCountTotalTitle,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.btnHowItWorks = btnHowItWorks;
    this.btnShareCounts = btnShareCounts;
    this.frameLayout = frameLayout;
    this.heartbeatCountDescription = heartbeatCountDescription;
    this.heartbeatCountImage = heartbeatCountImage;
    this.heartbeatCountTitle = heartbeatCountTitle;
    this.heartbeatCountTotalDescription = heartbeatCountTotalDescription;
    this.heartbeatCountTotalTitle = heartbeatCountTotalTitle;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root that bind expects.
    // The parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.heartbeat_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatCountBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up, so a break reports exactly the view
    // that was not found. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.btn_how_it_works;
      Button btnHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }

      id = R.id.btn_share_counts;
      Button btnShareCounts = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCounts == null) {
        break missingId;
      }

      // The root cast happens between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the description, image, title and container lookups run.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.heartbeat_count_description;
      TextView heartbeatCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountDescription == null) {
        break missingId;
      }

      id = R.id.heartbeat_count_image;
      AppCompatImageView heartbeatCountImage = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountImage == null) {
        break missingId;
      }

      id = R.id.heartbeat_count_title;
      TextView heartbeatCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountTitle == null) {
        break missingId;
      }

      id = R.id.heartbeat_count_total_description;
      TextView heartbeatCountTotalDescription = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountTotalDescription == null) {
        break missingId;
      }

      id = R.id.heartbeat_count_total_title;
      TextView heartbeatCountTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountTotalTitle == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // Reached only after all eight id lookups succeeded; the root appears twice, as rootView and
      // as frameLayout.
      return new HeartbeatCountBinding((ConstraintLayout) rootView, btnHowItWorks, btnShareCounts,
          frameLayout, heartbeatCountDescription, heartbeatCountImage, heartbeatCountTitle,
          heartbeatCountTotalDescription, heartbeatCountTotalTitle, snackbarContainer);
    }
    // For example, if only the CoordinatorLayout is absent, the message ends in
    // id/snackbar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
