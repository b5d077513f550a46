/*
 * Binds the touch_meaning_v3_item layout, holding seven child views plus the ConstraintLayout root
 * in final fields. Either inflate overload creates the layout and calls bind. bind finds each
 * child by id in a fixed order, casting where a specific class is expected. It builds the binding
 * only if all are present, else throws with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageV3View;

import androidx.viewbinding.ViewBindings;

public final class TouchMeaningV3ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView meaningOptions;

  @NonNull
  public final TextView newMeaningBadge;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final TextView touchMeaningName;

  /**
   * Holds the TouchMessageV3View found under touch_meaning_v3, which is a separate id and field
   * from touchMessageV3View below.
   */
  @NonNull
  public final TouchMessageV3View touchMeaningV3;

  /**
   * Found under touchMessageV3_view and kept as plain View because bind applies no cast to it.
   */
  @NonNull
  public final View touchMessageV3View;

  @NonNull
  public final View viewMeaningBackground;

  /**
   * Parameter order must match the call in bind. Two of the parameters are plain View, so swapping
   * them would compile and silently mix up the fields.
   */
  private TouchMeaningV3ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView meaningOptions, @NonNull TextView newMeaningBadge,
      @NonNull AppCompatImageView replayButton, @NonNull TextView touchMeaningName,
      @NonNull TouchMessageV3View touchMeaningV3, @NonNull View touchMessageV3View,
      @NonNull View viewMeaningBackground) {
    this.rootView = rootView;
    this.meaningOptions = meaningOptions;
    this.newMeaningBadge = newMeaningBadge;
    this.replayButton = replayButton;
    this.touchMeaningName = touchMeaningName;
    this.touchMeaningV3 = touchMeaningV3;
    this.touchMessageV3View = touchMessageV3View;
    this.viewMeaningBackground = viewMeaningBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningV3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningV3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout parameters from parent
    // without adding it; adding happens only in the branch below.
    View root = inflater.inflate(R.layout.touch_meaning_v3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningV3ItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // After a break, id is left at the lookup that returned null, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.meaning_options;
      ImageView meaningOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meaningOptions == null) {
        break missingId;
      }

      id = R.id.new_meaning_badge;
      TextView newMeaningBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newMeaningBadge == null) {
        break missingId;
      }

      id = R.id.replay_button;
      AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.touch_meaning_name;
      TextView touchMeaningName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningName == null) {
        break missingId;
      }

      id = R.id.touch_meaning_v3;
      TouchMessageV3View touchMeaningV3 = (TouchMessageV3View) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningV3 == null) {
        break missingId;
      }

      // This lookup happens after touch_meaning_v3 succeeds. If both are absent, touch_meaning_v3
      // is the id reported.
      id = R.id.touchMessageV3_view;
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      id = R.id.view_meaning_background;
      View viewMeaningBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewMeaningBackground == null) {
        break missingId;
      }

      // Every argument here is non-null because each lookup was checked. The root cast fails if
      // the top view is not a ConstraintLayout.
      return new TouchMeaningV3ItemBinding((ConstraintLayout) rootView, meaningOptions,
          newMeaningBadge, replayButton, touchMeaningName, touchMeaningV3, touchMessageV3View,
          viewMeaningBackground);
    }
    // For example, if only view_meaning_background is missing, the six earlier lookups succeed and
    // this names view_meaning_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
