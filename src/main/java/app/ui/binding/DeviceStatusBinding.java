/*
 * Holds typed references to the views of the settings_device_status layout so callers can read and
 * update them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind resolves thirteen required children in a fixed order. It builds the instance only
 * when all thirteen are present; otherwise it throws a NullPointerException naming the first one
 * it could not find. Every field is final, so the references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;

public final class DeviceStatusBinding implements ViewBinding {
   /**
    * The inflated layout root. It is private and reachable only through getRoot, which the
    * ViewBinding interface requires so a host can attach it or set it as content.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView buttonBraceletAlertGuide;

   @NonNull
   public final TextView buttonBraceletTest;

   @NonNull
   public final TextView buttonDisconnect;

   /**
    * The only ScrollView among the bound views. Every other public field is a TextView, including
    * the three named as buttons, so click handling is set on them as ordinary views.
    */
   @NonNull
   public final ScrollView scrollView;

   @NonNull
   public final TextView textBattery;

   @NonNull
   public final TextView textBatteryLevel;

   @NonNull
   public final TextView textConnected;

   @NonNull
   public final TextView textConnection;

   @NonNull
   public final TextView textFirmware;

   @NonNull
   public final TextView textFirmwareVersion;

   @NonNull
   public final TextView textNotConnected;

   @NonNull
   public final TextView textVibrationLevel;

   @NonNull
   public final TextView textVibrationLevelLabel;

   /**
    * Private, so instances come only from bind, which has already found every argument under the
    * same root. The constructor only stores the references.
    */
   private DeviceStatusBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView buttonBraceletAlertGuide,
      @NonNull TextView buttonBraceletTest,
      @NonNull TextView buttonDisconnect,
      @NonNull ScrollView scrollView,
      @NonNull TextView textBattery,
      @NonNull TextView textBatteryLevel,
      @NonNull TextView textConnected,
      @NonNull TextView textConnection,
      @NonNull TextView textFirmware,
      @NonNull TextView textFirmwareVersion,
      @NonNull TextView textNotConnected,
      @NonNull TextView textVibrationLevel,
      @NonNull TextView textVibrationLevelLabel
   ) {
      this.rootView = rootView;
      this.buttonBraceletAlertGuide = buttonBraceletAlertGuide;
      this.buttonBraceletTest = buttonBraceletTest;
      this.buttonDisconnect = buttonDisconnect;
      this.scrollView = scrollView;
      this.textBattery = textBattery;
      this.textBatteryLevel = textBatteryLevel;
      this.textConnected = textConnected;
      this.textConnection = textConnection;
      this.textFirmware = textFirmware;
      this.textFirmwareVersion = textFirmwareVersion;
      this.textNotConnected = textNotConnected;
      this.textVibrationLevel = textVibrationLevel;
      this.textVibrationLevelLabel = textVibrationLevelLabel;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates without a parent. As a result, layout_ attributes on the layout's root element are
    * not turned into LayoutParams, and the caller must add the returned root to a container
    * itself.
    */
   @NonNull
   public static DeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Always inflates with attachToRoot false and adds the root afterwards by hand. This way bind
    * receives the layout root itself rather than the parent that LayoutInflater returns when
    * attaching. Passing parent still lets the inflater build LayoutParams that match it. When
    * attachToParent is true, parent must be non-null because addView is called on it.
    */
   @NonNull
   public static DeviceStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // layout resource id
      View root = inflater.inflate(R.layout.settings_device_status, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Sets id before each lookup, so when a lookup returns null, id still holds the one that
    * failed. Each found view is cast to its field type, and rootView is cast to ConstraintLayout.
    * A layout whose view types differ therefore fails with ClassCastException, not with the
    * NullPointerException below.
    */
   @NonNull
   public static DeviceStatusBinding bind(@NonNull View rootView) {
      int id = R.id.buttonBraceletAlertGuide;
      TextView buttonBraceletAlertGuide = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonBraceletAlertGuide);
      if (buttonBraceletAlertGuide != null) {
         id = R.id.buttonBraceletTest;
         TextView buttonBraceletTest = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonBraceletTest);
         if (buttonBraceletTest != null) {
            id = R.id.button_disconnect;
            TextView buttonDisconnect = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_disconnect);
            if (buttonDisconnect != null) {
               id = R.id.scrollView;
               ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
               if (scrollView != null) {
                  // Example: if every view up to scrollView exists but text_battery does not, id
                  // is R.id.text_battery here and the null check below fails. None of the later
                  // ids are looked up, and the message names text_battery.
                  id = R.id.text_battery;
                  TextView textBattery = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_battery);
                  if (textBattery != null) {
                     id = R.id.text_battery_level;
                     TextView textBatteryLevel = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_battery_level);
                     if (textBatteryLevel != null) {
                        id = R.id.text_connected;
                        TextView textConnected = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_connected);
                        if (textConnected != null) {
                           id = R.id.text_connection;
                           TextView textConnection = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_connection);
                           if (textConnection != null) {
                              id = R.id.text_firmware;
                              TextView textFirmware = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_firmware);
                              if (textFirmware != null) {
                                 id = R.id.text_firmware_version;
                                 TextView textFirmwareVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_firmware_version);
                                 if (textFirmwareVersion != null) {
                                    id = R.id.text_not_connected;
                                    TextView textNotConnected = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_not_connected);
                                    if (textNotConnected != null) {
                                       id = R.id.text_vibration_level;
                                       TextView textVibrationLevel = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_vibration_level);
                                       if (textVibrationLevel != null) {
                                          id = R.id.text_vibration_level_label;
                                          TextView textVibrationLevelLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_vibration_level_label);
                                          if (textVibrationLevelLabel != null) {
                                             return new DeviceStatusBinding((ConstraintLayout)rootView, buttonBraceletAlertGuide, buttonBraceletTest, buttonDisconnect, scrollView, textBattery, textBatteryLevel, textConnected, textConnection, textFirmware, textFirmwareVersion, textNotConnected, textVibrationLevel, textVibrationLevelLabel);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. getResourceName turns the integer id into a
      // readable name of the form package:id/entry for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
