/*
 * Binds the module_light layout by inflating it straight into a parent the caller supplies and
 * then searching that parent for five views by id. The parent itself becomes the binding's root,
 * so getRoot returns the container the caller passed in rather than a view created here. A missing
 * view ends the lookups with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BondModuleGradientLight;

public final class ModuleLightBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind; it is typed View because no
   * particular layout class is required.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bondModuleV4;

  @NonNull
  public final Guideline guidelineCharger;

  @NonNull
  public final BondModuleGradientLight moduleLightGradient;

  @NonNull
  public final ImageView moduleLightOff;

  @NonNull
  public final ImageView moduleLightOn;

  private ModuleLightBinding(@NonNull View rootView, @NonNull ImageView bondModuleV4,
      @NonNull Guideline guidelineCharger, @NonNull BondModuleGradientLight moduleLightGradient,
      @NonNull ImageView moduleLightOff, @NonNull ImageView moduleLightOn) {
    this.rootView = rootView;
    this.bondModuleV4 = bondModuleV4;
    this.guidelineCharger = guidelineCharger;
    this.moduleLightGradient = moduleLightGradient;
    this.moduleLightOff = moduleLightOff;
    this.moduleLightOn = moduleLightOn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this check fails early with the
    // message "parent" before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the inflated views to parent, which is what makes
    // them findable from parent in bind.
    inflater.inflate(R.layout.module_light, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleLightBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // bond_module_v4 is checked first and module_light_on last; if several are absent, the error
    // names the earliest.
    missingId: {
      id = R.id.bond_module_v4;
      ImageView bondModuleV4 = ViewBindings.findChildViewById(rootView, id);
      if (bondModuleV4 == null) {
        break missingId;
      }

      id = R.id.guideline_charger;
      Guideline guidelineCharger = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCharger == null) {
        break missingId;
      }

      id = R.id.module_light_gradient;
      BondModuleGradientLight moduleLightGradient = ViewBindings.findChildViewById(rootView, id);
      if (moduleLightGradient == null) {
        break missingId;
      }

      id = R.id.module_light_off;
      ImageView moduleLightOff = ViewBindings.findChildViewById(rootView, id);
      if (moduleLightOff == null) {
        break missingId;
      }

      id = R.id.module_light_on;
      ImageView moduleLightOn = ViewBindings.findChildViewById(rootView, id);
      if (moduleLightOn == null) {
        break missingId;
      }

      return new ModuleLightBinding(rootView, bondModuleV4, guidelineCharger, moduleLightGradient,
          moduleLightOff, moduleLightOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
