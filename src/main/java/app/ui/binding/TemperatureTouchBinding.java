/*
 * Binds the temperature_touch layout, giving typed access to a unit text view and to a second
 * child held as a plain View. bind requires both children and a ConstraintLayout root. The inflate
 * overloads only create the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TemperatureTouchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView temperatureUnitText;

  /**
   * Typed as View, so any view class can sit under this id without breaking the assignment in
   * bind.
   */
  @NonNull
  public final View touchMessageV3View;

  private TemperatureTouchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView temperatureUnitText, @NonNull View touchMessageV3View) {
    this.rootView = rootView;
    this.temperatureUnitText = temperatureUnitText;
    this.touchMessageV3View = touchMessageV3View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is added to parent only by the branch below, so attachment
    // depends solely on the caller's flag.
    View root = inflater.inflate(R.layout.temperature_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureTouchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // temperatureUnitText is checked first; if it is absent, the touchMessageV3View lookup never
      // runs.
      id = R.id.temperatureUnitText;
      TextView temperatureUnitText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitText == null) {
        break missingId;
      }

      id = R.id.touchMessageV3View;
      View touchMessageV3View = ViewBindings.findChildViewById(rootView, id);
      if (touchMessageV3View == null) {
        break missingId;
      }

      return new TemperatureTouchBinding((ConstraintLayout) rootView, temperatureUnitText,
          touchMessageV3View);
    }
    // id equals the id of the lookup that failed, since each assignment comes before its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
