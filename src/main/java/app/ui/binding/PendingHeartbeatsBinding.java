/*
 * Binds the pending_heartbeats layout. It holds a RecyclerView, an ask button and a group of
 * empty-state views: a nested ConstraintLayout with an image, a title and a subtitle. inflate
 * creates the tree and delegates to bind. bind resolves all six children in a fixed order, stops
 * at the first one missing, and builds the binding only when each one is found. Nothing here
 * changes the visibility of the list or of the empty group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class PendingHeartbeatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAskHeartbeat;

  /**
   * A nested ConstraintLayout distinct from the root. It is found by id like any other child, not
   * taken from the root cast.
   */
  @NonNull
  public final ConstraintLayout emptyContent;

  @NonNull
  public final ImageView emptyScreenImage;

  @NonNull
  public final TextView emptyScreenSubtitle;

  @NonNull
  public final TextView emptyScreenTitle;

  @NonNull
  public final RecyclerView pendingList;

  private PendingHeartbeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAskHeartbeat, @NonNull ConstraintLayout emptyContent,
      @NonNull ImageView emptyScreenImage, @NonNull TextView emptyScreenSubtitle,
      @NonNull TextView emptyScreenTitle, @NonNull RecyclerView pendingList) {
    this.rootView = rootView;
    this.buttonAskHeartbeat = buttonAskHeartbeat;
    this.emptyContent = emptyContent;
    this.emptyScreenImage = emptyScreenImage;
    this.emptyScreenSubtitle = emptyScreenSubtitle;
    this.emptyScreenTitle = emptyScreenTitle;
    this.pendingList = pendingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingHeartbeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingHeartbeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. addView then attaches the view
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.pending_heartbeats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingHeartbeatsBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one exit, and each stores its id before searching, so the message
    // names the first child that is absent. If only empty_screen_title were missing, the button,
    // the empty group, the image and the subtitle would be found first, and the message would end
    // in empty_screen_title.
    missingId: {
      id = R.id.button_ask_heartbeat;
      Button buttonAskHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonAskHeartbeat == null) {
        break missingId;
      }

      id = R.id.empty_content;
      ConstraintLayout emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_screen_image;
      ImageView emptyScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenImage == null) {
        break missingId;
      }

      id = R.id.empty_screen_subtitle;
      TextView emptyScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_screen_title;
      TextView emptyScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenTitle == null) {
        break missingId;
      }

      id = R.id.pending_list;
      RecyclerView pendingList = ViewBindings.findChildViewById(rootView, id);
      if (pendingList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded. A root of
      // another type throws ClassCastException at this point.
      return new PendingHeartbeatsBinding((ConstraintLayout) rootView, buttonAskHeartbeat,
          emptyContent, emptyScreenImage, emptyScreenSubtitle, emptyScreenTitle, pendingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
