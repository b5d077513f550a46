/*
 * Gives typed, non-null references to the views of the heart color screen layout. Either inflate
 * overload inflates the layout and hands its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves each required child once, in a fixed order, and throws on the
 * first one that is absent, so a constructed binding never holds a null view. All references are
 * final and are set only by the private constructor that bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;
import com.quabenor.solvera.heartcommon.components.HeartColorPickerView;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

import androidx.viewbinding.ViewBindings;

public final class HeartColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final HeartColorPickerView colorPicker;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot refer to one
   * instance.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final HeartPulseAnimationView heartGlowView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private HeartColorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull HeartColorPickerView colorPicker, @NonNull ConstraintLayout frameLayout,
      @NonNull HeartPulseAnimationView heartGlowView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.colorPicker = colorPicker;
    this.frameLayout = frameLayout;
    this.heartGlowView = heartGlowView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done by addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_heart_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the shared error path. Falling through to the
    // return means all five children were found.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      HeartColorPickerView colorPicker =
          (HeartColorPickerView) ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.heartGlowView;
      HeartPulseAnimationView heartGlowView =
          (HeartPulseAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (heartGlowView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeartColorBinding((ConstraintLayout) rootView, btnDone, colorPicker, frameLayout,
          heartGlowView, subtitle, title);
    }
    // id still holds the lookup that failed. For example, if btnDone and colorPicker are found but
    // heartGlowView is not, the message carries the full resource name of heartGlowView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
