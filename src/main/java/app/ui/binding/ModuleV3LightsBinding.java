/*
 * Binds the module_v3_lights layout, whose views are inflated directly into a parent the caller
 * supplies. inflate attaches the layout's views to that parent and then calls bind on the parent
 * itself, so the parent serves as the root returned by getRoot. bind searches for thirteen views
 * by id in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Only when all are present does it call the private constructor.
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
import com.quabenor.solvera.components.BondModuleV3GradientLight;

/**
 * Every instance comes from bind, so each of the thirteen view fields is non-null and was found
 * under rootView.
 */
public final class ModuleV3LightsBinding implements ViewBinding {
  /**
   * No cast is applied, so any View can serve as the root, unlike bindings that require a
   * ConstraintLayout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView batteryLight;

  @NonNull
  public final ImageView bondModule;

  @NonNull
  public final ImageView bottomSingleLed;

  @NonNull
  public final ImageView dummyUserGlow;

  @NonNull
  public final ImageView firstUserLight;

  @NonNull
  public final ImageView glowLight;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final BondModuleV3GradientLight moduleV3LightGradient;

  @NonNull
  public final ImageView secondUserLight;

  @NonNull
  public final ImageView singleColorLight;

  @NonNull
  public final ImageView tapImage;

  @NonNull
  public final ImageView thirdUserLight;

  /**
   * Receives the views in the same order bind looks them up and stores them unchanged.
   */
  private ModuleV3LightsBinding(@NonNull View rootView, @NonNull ImageView batteryLight,
      @NonNull ImageView bondModule, @NonNull ImageView bottomSingleLed,
      @NonNull ImageView dummyUserGlow, @NonNull ImageView firstUserLight,
      @NonNull ImageView glowLight, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVertical, @NonNull BondModuleV3GradientLight moduleV3LightGradient,
      @NonNull ImageView secondUserLight, @NonNull ImageView singleColorLight,
      @NonNull ImageView tapImage, @NonNull ImageView thirdUserLight) {
    this.rootView = rootView;
    this.batteryLight = batteryLight;
    this.bondModule = bondModule;
    this.bottomSingleLed = bottomSingleLed;
    this.dummyUserGlow = dummyUserGlow;
    this.firstUserLight = firstUserLight;
    this.glowLight = glowLight;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.moduleV3LightGradient = moduleV3LightGradient;
    this.secondUserLight = secondUserLight;
    this.singleColorLight = singleColorLight;
    this.tapImage = tapImage;
    this.thirdUserLight = thirdUserLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleV3LightsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not reject null; the exception message
    // is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no separate addView or attach flag is
    // needed, and the view it returns is not used.
    inflater.inflate(R.layout.module_v3_lights, parent);
    // Binding the parent rather than a separate inflated root lets the lookups reach the views
    // just added to it.
    return bind(parent);
  }

  /**
   * Also usable on a container into which module_v3_lights was inflated elsewhere, as long as all
   * thirteen ids are found below it.
   */
  @NonNull
  public static ModuleV3LightsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If, for example, guideline_vertical and tap_image are both absent, the lookups stop at
      // guideline_vertical, which comes earlier, and the message names it.
      id = R.id.battery_light;
      ImageView batteryLight = ViewBindings.findChildViewById(rootView, id);
      if (batteryLight == null) {
        break missingId;
      }

      id = R.id.bond_module;
      ImageView bondModule = ViewBindings.findChildViewById(rootView, id);
      if (bondModule == null) {
        break missingId;
      }

      id = R.id.bottom_single_led;
      ImageView bottomSingleLed = ViewBindings.findChildViewById(rootView, id);
      if (bottomSingleLed == null) {
        break missingId;
      }

      id = R.id.dummy_user_glow;
      ImageView dummyUserGlow = ViewBindings.findChildViewById(rootView, id);
      if (dummyUserGlow == null) {
        break missingId;
      }

      id = R.id.first_user_light;
      ImageView firstUserLight = ViewBindings.findChildViewById(rootView, id);
      if (firstUserLight == null) {
        break missingId;
      }

      id = R.id.glow_light;
      ImageView glowLight = ViewBindings.findChildViewById(rootView, id);
      if (glowLight == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.module_v3_light_gradient;
      BondModuleV3GradientLight moduleV3LightGradient = ViewBindings.findChildViewById(rootView, id);
      if (moduleV3LightGradient == null) {
        break missingId;
      }

      id = R.id.second_user_light;
      ImageView secondUserLight = ViewBindings.findChildViewById(rootView, id);
      if (secondUserLight == null) {
        break missingId;
      }

      id = R.id.single_color_light;
      ImageView singleColorLight = ViewBindings.findChildViewById(rootView, id);
      if (singleColorLight == null) {
        break missingId;
      }

      id = R.id.tap_image;
      ImageView tapImage = ViewBindings.findChildViewById(rootView, id);
      if (tapImage == null) {
        break missingId;
      }

      id = R.id.third_user_light;
      ImageView thirdUserLight = ViewBindings.findChildViewById(rootView, id);
      if (thirdUserLight == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded.
      return new ModuleV3LightsBinding(rootView, batteryLight, bondModule, bottomSingleLed,
          dummyUserGlow, firstUserLight, glowLight, guidelineHorizontal, guidelineVertical,
          moduleV3LightGradient, secondUserLight, singleColorLight, tapImage, thirdUserLight);
    }
    // id is the value set just before the lookup that returned null, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
