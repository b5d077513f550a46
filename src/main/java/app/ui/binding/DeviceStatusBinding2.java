/*
 * Holds typed references to twenty views of the device_status layout plus its ConstraintLayout
 * root, so callers can reach them without their own lookups. Both inflate overloads end in bind,
 * and a caller with an already inflated tree can call bind directly. bind resolves each required
 * id under the root in a fixed order. It either builds an instance with every field set or throws
 * an exception naming the first id it could not find. The instance keeps no state beyond these
 * final references, all fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.ProfilePhotoView;

/**
 * Implements ViewBinding, so code that accepts any binding can still reach the inflated tree
 * through getRoot.
 */
public final class DeviceStatusBinding2 implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; it is typed
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout braceletDataLayout;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
   * references, so callers can show or hide that set in one call.
   */
  @NonNull
  public final Group groupLocationTemperature;

  /**
   * A second Group, separate from groupLocationTemperature, so its referenced views can be shown
   * or hidden on their own.
   */
  @NonNull
  public final Group groupLocationUnavailable;

  @NonNull
  public final ImageView imageBraceletBattery;

  @NonNull
  public final ImageView imageDot;

  @NonNull
  public final ImageView imageLocationUnavailable;

  @NonNull
  public final ImageView imagePhoneBattery;

  @NonNull
  public final ConstraintLayout locationDataLayout;

  /**
   * Typed as the app's ProfilePhotoView, so if the view under this id is of another class, bind
   * fails with a ClassCastException instead of returning.
   */
  @NonNull
  public final ProfilePhotoView overlayPartnerPhoto;

  @NonNull
  public final ConstraintLayout phoneDataLayout;

  @NonNull
  public final TextView textBracelet;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textLocationUnavailable;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textTemperature;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textViewConnectStatus;

  @NonNull
  public final TextView textViewName;

  /**
   * Declared as a plain View, so a view of any class under view_dragger satisfies bind.
   */
  @NonNull
  public final View viewDragger;

  @NonNull
  public final ImageView weatherImage;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * the constructor stores the references without further checks.
   */
  private DeviceStatusBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout braceletDataLayout,
      @NonNull Group groupLocationTemperature,
      @NonNull Group groupLocationUnavailable,
      @NonNull ImageView imageBraceletBattery,
      @NonNull ImageView imageDot,
      @NonNull ImageView imageLocationUnavailable,
      @NonNull ImageView imagePhoneBattery,
      @NonNull ConstraintLayout locationDataLayout,
      @NonNull ProfilePhotoView overlayPartnerPhoto,
      @NonNull ConstraintLayout phoneDataLayout,
      @NonNull TextView textBracelet,
      @NonNull TextView textLocation,
      @NonNull TextView textLocationUnavailable,
      @NonNull TextView textPhone,
      @NonNull TextView textTemperature,
      @NonNull TextView textTime,
      @NonNull TextView textViewConnectStatus,
      @NonNull TextView textViewName,
      @NonNull View viewDragger,
      @NonNull ImageView weatherImage) {
    this.rootView = rootView;
    this.braceletDataLayout = braceletDataLayout;
    this.groupLocationTemperature = groupLocationTemperature;
    this.groupLocationUnavailable = groupLocationUnavailable;
    this.imageBraceletBattery = imageBraceletBattery;
    this.imageDot = imageDot;
    this.imageLocationUnavailable = imageLocationUnavailable;
    this.imagePhoneBattery = imagePhoneBattery;
    this.locationDataLayout = locationDataLayout;
    this.overlayPartnerPhoto = overlayPartnerPhoto;
    this.phoneDataLayout = phoneDataLayout;
    this.textBracelet = textBracelet;
    this.textLocation = textLocation;
    this.textLocationUnavailable = textLocationUnavailable;
    this.textPhone = textPhone;
    this.textTemperature = textTemperature;
    this.textTime = textTime;
    this.textViewConnectStatus = textViewConnectStatus;
    this.textViewName = textViewName;
    this.viewDragger = viewDragger;
    this.weatherImage = weatherImage;
  }

  /**
   * Returns the root that was passed to bind; after inflate this is the new top view, attached to
   * a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static DeviceStatusBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static DeviceStatusBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent's type, while attaching is left to the explicit addView below; the returned view is
    // therefore always the layout's own root, never parent.
    View root = inflater.inflate(R.layout.device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DeviceStatusBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // A null lookup breaks out of this block, skips the constructor and falls through to the
    // throw; only a run in which all twenty lookups succeed reaches the return.
    missingId: {
      // The id is stored before each lookup so the failure message names the right view. Because
      // the checks run in this order, if image_dot and text_time were both absent, only image_dot
      // would be reported.
      id = R.id.bracelet_data_layout;
      // findChildViewById searches the subtree below rootView, not rootView itself, and returns
      // null when no view there has the id; the cast to the declared type happens at this
      // assignment.
      ConstraintLayout braceletDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (braceletDataLayout == null) {
        break missingId;
      }

      id = R.id.group_location_temperature;
      Group groupLocationTemperature = ViewBindings.findChildViewById(rootView, id);
      if (groupLocationTemperature == null) {
        break missingId;
      }

      id = R.id.group_location_unavailable;
      Group groupLocationUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (groupLocationUnavailable == null) {
        break missingId;
      }

      id = R.id.image_bracelet_battery;
      ImageView imageBraceletBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageBraceletBattery == null) {
        break missingId;
      }

      id = R.id.image_dot;
      ImageView imageDot = ViewBindings.findChildViewById(rootView, id);
      if (imageDot == null) {
        break missingId;
      }

      id = R.id.image_location_unavailable;
      ImageView imageLocationUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationUnavailable == null) {
        break missingId;
      }

      id = R.id.image_phone_battery;
      ImageView imagePhoneBattery = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoneBattery == null) {
        break missingId;
      }

      id = R.id.location_data_layout;
      ConstraintLayout locationDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationDataLayout == null) {
        break missingId;
      }

      id = R.id.overlay_partner_photo;
      ProfilePhotoView overlayPartnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (overlayPartnerPhoto == null) {
        break missingId;
      }

      id = R.id.phone_data_layout;
      ConstraintLayout phoneDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneDataLayout == null) {
        break missingId;
      }

      id = R.id.text_bracelet;
      TextView textBracelet = ViewBindings.findChildViewById(rootView, id);
      if (textBracelet == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_location_unavailable;
      TextView textLocationUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textLocationUnavailable == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_temperature;
      TextView textTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textTemperature == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textView_connect_status;
      TextView textViewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectStatus == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.view_dragger;
      View viewDragger = ViewBindings.findChildViewById(rootView, id);
      if (viewDragger == null) {
        break missingId;
      }

      id = R.id.weather_image;
      ImageView weatherImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherImage == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout; a root of any other
      // class throws ClassCastException even when every child was found.
      return new DeviceStatusBinding2((ConstraintLayout) rootView, braceletDataLayout,
          groupLocationTemperature, groupLocationUnavailable, imageBraceletBattery, imageDot,
          imageLocationUnavailable, imagePhoneBattery, locationDataLayout, overlayPartnerPhoto,
          phoneDataLayout, textBracelet, textLocation, textLocationUnavailable, textPhone,
          textTemperature, textTime, textViewConnectStatus, textViewName, viewDragger, weatherImage);
    }
    // For example, if image_dot were absent, the message would read "Missing required view with
    // ID: com.quabenor.solvera:id/image_dot".
    String missingId = rootView.getResources().getResourceName(id);
    // If the id has no entry in the root's Resources, getResourceName throws
    // Resources.NotFoundException before this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
