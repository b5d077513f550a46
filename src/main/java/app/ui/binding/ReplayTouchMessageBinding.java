/*
 * Wraps the replay_touch_message layout: a ConstraintLayout root holding a replay image, a
 * TouchMessageView and a plain View. inflate builds the tree and calls bind, which resolves the
 * three children in field order. bind either returns the binding or throws with the first id not
 * found. touchMessageV3View is typed only as View, so callers get only View's methods from it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageView;

public final class ReplayTouchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final TouchMessageView touchMessage;

  @NonNull
  public final View touchMessageV3View;

  private ReplayTouchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView replayButton, @NonNull TouchMessageView touchMessage,
      @NonNull View touchMessageV3View) {
    this.rootView = rootView;
    this.replayButton = replayButton;
    this.touchMessage = touchMessage;
    this.touchMessageV3View = touchMessageV3View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayTouchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayTouchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; if attachToParent is true it must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.replay_touch_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayTouchMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.replay_button;
      AppCompatImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.touch_message;
      // The generic lookup takes TouchMessageView from the assignment; a view with this id of
      // another class throws ClassCastException rather than returning null.
      TouchMessageView touchMessage = ViewBindings.findChildViewById(rootView, id);
      if (touchMessage == null) {
        break missingId;
      }

      id = R.id.touch_message_v3_view;
      // Any View matches here, so this step fails only when no view carries the id.
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new ReplayTouchMessageBinding((ConstraintLayout) rootView, replayButton, touchMessage,
          touchMessageV3View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
