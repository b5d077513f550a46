/*
 * Gives typed access to seven views of the firmware_settings layout, found by id under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind either returns an instance with
 * every field set or throws an exception naming the first id it could not resolve, and the
 * instance only holds these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class FirmwareSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryLevelLabel;

  @NonNull
  public final TextView batteryLevelSection;

  /**
   * buttonDisconnect and buttonDowngrade are declared as TextView, so any TextView subclass,
   * Button included, satisfies the lookup for these ids.
   */
  @NonNull
  public final TextView buttonDisconnect;

  @NonNull
  public final TextView buttonDowngrade;

  @NonNull
  public final TextView firmwareSection;

  /**
   * The scroll container is looked up like the other views; views nested inside it are found too,
   * because the lookup searches the whole subtree under the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textFwVersion;

  private FirmwareSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryLevelLabel, @NonNull TextView batteryLevelSection,
      @NonNull TextView buttonDisconnect, @NonNull TextView buttonDowngrade,
      @NonNull TextView firmwareSection, @NonNull NestedScrollView scrollView,
      @NonNull TextView textFwVersion) {
    this.rootView = rootView;
    this.batteryLevelLabel = batteryLevelLabel;
    this.batteryLevelSection = batteryLevelSection;
    this.buttonDisconnect = buttonDisconnect;
    this.buttonDowngrade = buttonDowngrade;
    this.firmwareSection = firmwareSection;
    this.scrollView = scrollView;
    this.textFwVersion = textFwVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; attaching happens in the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.firmware_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to that view's id. The message
    // therefore names the first missing view in the order battery_level_label through
    // text_fw_version.
    missingId: {
      id = R.id.battery_level_label;
      TextView batteryLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelLabel == null) {
        break missingId;
      }

      id = R.id.battery_level_section;
      TextView batteryLevelSection = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelSection == null) {
        break missingId;
      }

      id = R.id.button_disconnect;
      TextView buttonDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisconnect == null) {
        break missingId;
      }

      id = R.id.button_downgrade;
      TextView buttonDowngrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonDowngrade == null) {
        break missingId;
      }

      id = R.id.firmware_section;
      TextView firmwareSection = ViewBindings.findChildViewById(rootView, id);
      if (firmwareSection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_fw_version;
      TextView textFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (textFwVersion == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FirmwareSettingsBinding((ConstraintLayout) rootView, batteryLevelLabel,
          batteryLevelSection, buttonDisconnect, buttonDowngrade, firmwareSection, scrollView,
          textFwVersion);
    }
    // The id is resolved to a name like "com.quabenor.solvera:id/text_fw_version" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName above throws Resources.NotFoundException instead if the id is unknown to the
    // root's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
