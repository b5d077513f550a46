/*
 * Binds the wear-searching fragment, which has a heartbeat button, an image and a title and
 * subtitle on a ConstraintLayout root. Instances come from inflate, which builds the tree from
 * LayoutResources.fragment_wear_searching and delegates to bind, or from bind directly. bind walks
 * the required ids in a fixed order and throws as soon as one cannot be found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class WearSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWearHeartbeat;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView wear2Subtitle;

  @NonNull
  public final TextView wear2Title;

  private WearSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWearHeartbeat, @NonNull ImageView imageView,
      @NonNull TextView wear2Subtitle, @NonNull TextView wear2Title) {
    this.rootView = rootView;
    this.btnWearHeartbeat = btnWearHeartbeat;
    this.imageView = imageView;
    this.wear2Subtitle = wear2Subtitle;
    this.wear2Title = wear2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the caller decides later where the returned root goes.
   */
  @NonNull
  public static WearSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WearSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root is not yet in the parent at this point.
    View root = inflater.inflate(LayoutResources.fragment_wear_searching, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WearSearchingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // If several children are missing, only the button is reported, because its lookup comes
      // first and breaks out at once.
      id = ViewIds.btn_wear_heartbeat;
      Button btnWearHeartbeat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnWearHeartbeat == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.wear_2_subtitle;
      TextView wear2Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wear2Subtitle == null) {
        break missingId;
      }

      id = ViewIds.wear_2_title;
      TextView wear2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wear2Title == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong type
      // throws ClassCastException here, not earlier.
      return new WearSearchingBinding((ConstraintLayout) rootView, btnWearHeartbeat, imageView,
          wear2Subtitle, wear2Title);
    }
    // The message carries the resource name of the id that failed, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
