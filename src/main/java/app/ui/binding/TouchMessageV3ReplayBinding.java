/*
 * Wraps the touch_message_v3_replay layout: a ConstraintLayout root with a replay image, a
 * TouchMessageV3View and a plain View. inflate builds the tree and hands it to bind, which finds
 * the three children in field order. bind either returns the binding or throws with the first
 * missing id. Its shape matches ReplayTouchMessageBinding, but here the message view is a
 * TouchMessageV3View found under R.id.touch_message_v3.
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
import com.quabenor.solvera.components.TouchMessageV3View;

public final class TouchMessageV3ReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final TouchMessageV3View touchMessageV3;

  @NonNull
  public final View touchMessageV3View;

  private TouchMessageV3ReplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView replayButton, @NonNull TouchMessageV3View touchMessageV3,
      @NonNull View touchMessageV3View) {
    this.rootView = rootView;
    this.replayButton = replayButton;
    this.touchMessageV3 = touchMessageV3;
    this.touchMessageV3View = touchMessageV3View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMessageV3ReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMessageV3ReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only supplies layout parameters, and it must be non-null
    // if attachToParent calls for addView.
    View root = inflater.inflate(R.layout.touch_message_v3_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMessageV3ReplayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.replay_button;
      AppCompatImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.touch_message_v3;
      // The lookup expects a TouchMessageV3View; a view of another class under this id throws
      // ClassCastException rather than reaching the break.
      TouchMessageV3View touchMessageV3 = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      id = R.id.touch_message_v3_view;
      // Typed as View, so any view with this id satisfies it; only absence breaks out.
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      return new TouchMessageV3ReplayBinding((ConstraintLayout) rootView, replayButton,
          touchMessageV3, touchMessageV3View);
    }
    // If replay_button was found but touch_message_v3 was not, id is R.id.touch_message_v3 here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
