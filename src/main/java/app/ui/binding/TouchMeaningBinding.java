/*
 * Binds the touch meaning layout. Unlike a holder with its own root, it is always inflated into a
 * parent supplied by the caller, and that parent becomes the root. inflate attaches the layout's
 * contents to the parent and then binds the parent, so the six views are searched for under it.
 * bind may also be called directly on any view that already contains all six ids, and it does no
 * cast, so the root can be any View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageV3View;
import com.quabenor.solvera.components.TouchMessageView;

public final class TouchMeaningBinding implements ViewBinding {
  /**
   * Typed as plain View: it is whatever view was passed to bind, which after inflate is the
   * caller's parent, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final AppCompatImageView replayButtonV3;

  @NonNull
  public final ConstraintLayout touchMeaningV2Layout;

  @NonNull
  public final ConstraintLayout touchMeaningV3Layout;

  @NonNull
  public final TouchMessageView touchMessageV2;

  @NonNull
  public final TouchMessageV3View touchMessageV3;

  private TouchMeaningBinding(@NonNull View rootView, @NonNull AppCompatImageView replayButton,
      @NonNull AppCompatImageView replayButtonV3,
      @NonNull ConstraintLayout touchMeaningV2Layout,
      @NonNull ConstraintLayout touchMeaningV3Layout, @NonNull TouchMessageView touchMessageV2,
      @NonNull TouchMessageV3View touchMessageV3) {
    this.rootView = rootView;
    this.replayButton = replayButton;
    this.replayButtonV3 = replayButtonV3;
    this.touchMeaningV2Layout = touchMeaningV2Layout;
    this.touchMeaningV3Layout = touchMeaningV3Layout;
    this.touchMessageV2 = touchMessageV2;
    this.touchMessageV3 = touchMessageV3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // an exception named after the argument. The inflate call below must have a parent to inflate
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent. The
    // result is ignored because bind is given parent directly.
    inflater.inflate(R.layout.touch_meaning, parent);
    return bind(parent);
  }

  @NonNull
  public static TouchMeaningBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    // Only the first missing id in this order is reported.
    missingId: {
      id = R.id.replay_button;
      AppCompatImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.replay_button_v3;
      AppCompatImageView replayButtonV3 = ViewBindings.findChildViewById(rootView, id);
      if (replayButtonV3 == null) {
        break missingId;
      }

      // Both the v2 and the v3 layouts are required. A root holding only one of them fails binding
      // at the first absent id.
      id = R.id.touch_meaning_v2_layout;
      ConstraintLayout touchMeaningV2Layout = ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningV2Layout == null) {
        break missingId;
      }

      id = R.id.touch_meaning_v3_layout;
      ConstraintLayout touchMeaningV3Layout = ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningV3Layout == null) {
        break missingId;
      }

      id = R.id.touch_message_v2;
      TouchMessageView touchMessageV2 = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV2 == null) {
        break missingId;
      }

      id = R.id.touch_message_v3;
      TouchMessageV3View touchMessageV3 = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      // The root is stored as given, without the ConstraintLayout cast used elsewhere, so any view
      // type works as the root.
      return new TouchMeaningBinding(rootView, replayButton, replayButtonV3, touchMeaningV2Layout,
          touchMeaningV3Layout, touchMessageV2, touchMessageV3);
    }
    // For example, if replay_button_v3 is absent, the message ends in id/replay_button_v3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
