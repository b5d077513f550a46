/*
 * Gives typed access to the wear-sleep fragment: a try-again button, a title and subtitle, a heart
 * image, and the ConstraintLayout root. inflate builds the tree from
 * LayoutResources.fragment_wear_sleep and passes it to bind. bind finds the children by id in a
 * fixed order, treats the root as one of the fields, and throws a NullPointerException naming the
 * first child it cannot find.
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

public final class WearSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeartTryAgain;

  @NonNull
  public final TextView connectingSubtitle;

  @NonNull
  public final TextView connectingTitle;

  /**
   * Not a separate child: bind assigns the root to it, so frameLayout and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imgHeartSleep;

  private WearSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHeartTryAgain, @NonNull TextView connectingSubtitle,
      @NonNull TextView connectingTitle, @NonNull ConstraintLayout frameLayout,
      @NonNull ImageView imgHeartSleep) {
    this.rootView = rootView;
    this.btnHeartTryAgain = btnHeartTryAgain;
    this.connectingSubtitle = connectingSubtitle;
    this.connectingTitle = connectingTitle;
    this.frameLayout = frameLayout;
    this.imgHeartSleep = imgHeartSleep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WearSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WearSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Any attaching happens through the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(LayoutResources.fragment_wear_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WearSleepBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The button comes first in the sequence. A missing button is reported even if later
      // children are missing too.
      id = ViewIds.btn_heart_try_again;
      Button btnHeartTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHeartTryAgain == null) {
        break missingId;
      }

      id = ViewIds.connecting_subtitle;
      TextView connectingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.connecting_title;
      TextView connectingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectingTitle == null) {
        break missingId;
      }

      // The cast sits between lookups. When the title and subtitle are present but the root is not
      // a ConstraintLayout, ClassCastException is thrown here, before the heart image is checked.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = ViewIds.img_heart_sleep;
      ImageView imgHeartSleep = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeartSleep == null) {
        break missingId;
      }

      // The root is passed twice, as the private rootView and as frameLayout.
      return new WearSleepBinding((ConstraintLayout) rootView, btnHeartTryAgain,
          connectingSubtitle, connectingTitle, frameLayout, imgHeartSleep);
    }
    // id still holds the constant from the failed lookup, which this turns into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
