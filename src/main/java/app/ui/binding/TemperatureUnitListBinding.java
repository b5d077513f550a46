/*
 * Wraps the temperature_unit_list layout, whose only bound child is a RecyclerView. inflate builds
 * the tree and bind looks that list up by id, failing with a NullPointerException that names the
 * id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class TemperatureUnitListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list as found in the layout. This holder sets no adapter or layout manager, so callers
   * must attach both before any items appear.
   */
  @NonNull
  public final RecyclerView temperatureUnitList;

  private TemperatureUnitListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView temperatureUnitList) {
    this.rootView = rootView;
    this.temperatureUnitList = temperatureUnitList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temperature_unit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureUnitListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.temperature_unit_list;
      // This is the only lookup that can fail, so any missing-view error from this class names
      // temperature_unit_list.
      RecyclerView temperatureUnitList = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitList == null) {
        break missingId;
      }

      return new TemperatureUnitListBinding((ConstraintLayout) rootView, temperatureUnitList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
