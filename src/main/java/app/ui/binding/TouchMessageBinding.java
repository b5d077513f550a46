/*
 * Binds the touch message layout's replay image, custom message view and a third view kept as a
 * plain View. inflate builds the layout and hands the root to bind, which finds the three children
 * in order and throws on the first missing one.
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

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageV3View;

import androidx.viewbinding.ViewBindings;

public final class TouchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final TouchMessageV3View touchMessageV3;

  /**
   * Declared as View, so bind stores whatever view has this id without a type cast.
   */
  @NonNull
  public final View touchMessageV3View;

  private TouchMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static TouchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_touch_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // replay_button, touchMessageV3 and touchMessageV3View are checked in that order, and the
    // first absent one ends the block.
    missingId: {
      id = R.id.replay_button;
      AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.touchMessageV3;
      TouchMessageV3View touchMessageV3 =
          (TouchMessageV3View) ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3 == null) {
        break missingId;
      }

      id = R.id.touchMessageV3View;
      // No cast here, so any view type with this id is accepted; only its absence fails.
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      return new TouchMessageBinding((ConstraintLayout) rootView, replayButton, touchMessageV3,
          touchMessageV3View);
    }
    // If replay_button and touchMessageV3 exist but touchMessageV3View does not, this resolves
    // that id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
