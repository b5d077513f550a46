/*
 * Binds the device_settings layout, checking 15 children and storing them with the
 * ConstraintLayout root in final fields. The children are text rows, the bracelet status and user
 * photo components, a nested ConstraintLayout, a Barrier, a CoordinatorLayout and a scroll view.
 * inflate creates the layout and calls bind. bind resolves the children in a fixed order and
 * constructs the binding only when none is missing; otherwise it throws with the first missing
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BraceletStatus;
import com.quabenor.solvera.components.CircularUserPhotoView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so holding one means every listed child was present under its
 * root.
 */
public final class DeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Barrier is still a View found by id like the others, so the layout must declare
   * it with this id or bind fails.
   */
  @NonNull
  public final Barrier batteryBarrier;

  @NonNull
  public final TextView batteryLastUpdated;

  @NonNull
  public final BraceletStatus braceletStatus;

  /**
   * A second ConstraintLayout distinct from the root; both have the same class, but this one is
   * found by its own id and does not replace rootView.
   */
  @NonNull
  public final ConstraintLayout pairedBatteryLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView settingsHelpItem;

  @NonNull
  public final TextView settingsMyHeartItem;

  @NonNull
  public final TextView settingsProfileItem;

  @NonNull
  public final TextView settingsTutorialsItem;

  /**
   * Typed as CoordinatorLayout by the cast in bind, so a view of a different class under this id
   * throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textUnknownBattery;

  @NonNull
  public final TextView textUnpairedBattery;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final CircularUserPhotoView userPhoto;

  /**
   * Argument order here must match the call in bind exactly, since many parameters share the
   * TextView type and a swap would still compile.
   */
  private DeviceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier batteryBarrier, @NonNull TextView batteryLastUpdated,
      @NonNull BraceletStatus braceletStatus, @NonNull ConstraintLayout pairedBatteryLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView settingsHelpItem,
      @NonNull TextView settingsMyHeartItem, @NonNull TextView settingsProfileItem,
      @NonNull TextView settingsTutorialsItem, @NonNull CoordinatorLayout snackbarContainer,
      @NonNull TextView textAppVersion, @NonNull TextView textUnknownBattery,
      @NonNull TextView textUnpairedBattery, @NonNull TextView textUserName,
      @NonNull CircularUserPhotoView userPhoto) {
    this.rootView = rootView;
    this.batteryBarrier = batteryBarrier;
    this.batteryLastUpdated = batteryLastUpdated;
    this.braceletStatus = braceletStatus;
    this.pairedBatteryLayout = pairedBatteryLayout;
    this.scrollView = scrollView;
    this.settingsHelpItem = settingsHelpItem;
    this.settingsMyHeartItem = settingsMyHeartItem;
    this.settingsProfileItem = settingsProfileItem;
    this.settingsTutorialsItem = settingsTutorialsItem;
    this.snackbarContainer = snackbarContainer;
    this.textAppVersion = textAppVersion;
    this.textUnknownBattery = textUnknownBattery;
    this.textUnpairedBattery = textUnpairedBattery;
    this.textUserName = textUserName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attachment is done only by the addView below. Supplying parent still lets
    // the inflater give the root layout parameters suited to that container.
    View root = inflater.inflate(R.layout.device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets one error path serve all 15 lookups. Any break jumps straight to the
    // throw, skipping the constructor.
    missingId: {
      id = R.id.battery_barrier;
      Barrier batteryBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (batteryBarrier == null) {
        break missingId;
      }

      id = R.id.battery_last_updated;
      TextView batteryLastUpdated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryLastUpdated == null) {
        break missingId;
      }

      id = R.id.bracelet_status;
      BraceletStatus braceletStatus = (BraceletStatus) ViewBindings.findChildViewById(rootView, id);
      if (braceletStatus == null) {
        break missingId;
      }

      id = R.id.paired_battery_layout;
      ConstraintLayout pairedBatteryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pairedBatteryLayout == null) {
        break missingId;
      }

      // R.id.scroll_view is also used by other layouts. The lookup is confined to this rootView,
      // so the shared id resolves to this layout's own scroll view.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings_help_item;
      TextView settingsHelpItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsHelpItem == null) {
        break missingId;
      }

      id = R.id.settings_my_heart_item;
      TextView settingsMyHeartItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsMyHeartItem == null) {
        break missingId;
      }

      id = R.id.settings_profile_item;
      TextView settingsProfileItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsProfileItem == null) {
        break missingId;
      }

      id = R.id.settings_tutorials_item;
      TextView settingsTutorialsItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsTutorialsItem == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      TextView textAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_unknown_battery;
      TextView textUnknownBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUnknownBattery == null) {
        break missingId;
      }

      id = R.id.text_unpaired_battery;
      TextView textUnpairedBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUnpairedBattery == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.user_photo;
      CircularUserPhotoView userPhoto = (CircularUserPhotoView) ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The root must be a ConstraintLayout for the cast
      // to pass.
      return new DeviceSettingsBinding((ConstraintLayout) rootView, batteryBarrier,
          batteryLastUpdated, braceletStatus, pairedBatteryLayout, scrollView, settingsHelpItem,
          settingsMyHeartItem, settingsProfileItem, settingsTutorialsItem, snackbarContainer,
          textAppVersion, textUnknownBattery, textUnpairedBattery, textUserName, userPhoto);
    }
    // id still holds the failed lookup here. For example, if only user_photo is missing, all
    // earlier lookups succeed and the message names user_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
