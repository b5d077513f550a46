/*
 * Binds the wear-timeout fragment, which has two buttons, an image and a title with its subtitle
 * under a ConstraintLayout root. inflate creates the tree from
 * LayoutResources.fragment_wear_timeout and then calls bind. bind looks up all five children in a
 * fixed order and requires each one; the first one absent ends it with a NullPointerException.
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

public final class WearTimeoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetHelp;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private WearTimeoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetHelp,
      @NonNull Button btnTryAgain, @NonNull ImageView imageView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnGetHelp = btnGetHelp;
    this.btnTryAgain = btnTryAgain;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view detached and without parent layout params, by calling the three-argument form
   * with null and false.
   */
  @NonNull
  public static WearTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WearTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the returned root is the inflated
    // view. attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(LayoutResources.fragment_wear_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WearTimeoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The help button is checked before the try-again button. With both absent, the error names
      // the help button.
      id = ViewIds.btn_get_help;
      Button btnGetHelp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGetHelp == null) {
        break missingId;
      }

      id = ViewIds.btn_try_again;
      Button btnTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass. A root of another type then fails with
      // ClassCastException instead of a missing-view message.
      return new WearTimeoutBinding((ConstraintLayout) rootView, btnGetHelp, btnTryAgain,
          imageView, subtitle, title);
    }
    // Runs only after a break, and converts the id of the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
