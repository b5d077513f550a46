/*
 * Holds typed references to the views of the bracelet_card layout so callers avoid repeated id
 * lookups. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or passes an already inflated root to bind directly. bind looks up twenty child
 * views by id, stops at the first one not found and throws with that id's resource name. Otherwise
 * it passes the root and every found view to the private constructor, and the resulting object
 * only stores those references and returns the root from getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.BraceletStatus;
import com.quabenor.solvera.components.ProfilePhotoView;

/**
 * Instances are created only through bind, because the constructor is private, so every field
 * holds a view found under the same root.
 */
public final class BraceletCardBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot hands it back so
   * the caller can place it in a view hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BraceletStatus braceletStatus;

  @NonNull
  public final ImageView imageDndHalfMoon;

  @NonNull
  public final ImageView imageDot;

  @NonNull
  public final ImageView imageLocationUnavailable;

  @NonNull
  public final ProfilePhotoView overlayUserPhoto;

  @NonNull
  public final TextView textBracelet;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textLocationNeeded;

  @NonNull
  public final TextView textLocationNeededSettings;

  @NonNull
  public final TextView textLocationUnavailable;

  @NonNull
  public final TextView textTemperature;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textViewConnectStatus;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewBraceletData;

  @NonNull
  public final View viewDragger;

  @NonNull
  public final View viewLocationData;

  @NonNull
  public final View viewLocationDataNeeded;

  @NonNull
  public final ImageView weatherImage;

  /**
   * Stores the references as given and checks nothing, because bind has already thrown for any
   * view it could not find.
   */
  private BraceletCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BraceletStatus braceletStatus, @NonNull ImageView imageDndHalfMoon,
      @NonNull ImageView imageDot, @NonNull ImageView imageLocationUnavailable,
      @NonNull ProfilePhotoView overlayUserPhoto, @NonNull TextView textBracelet,
      @NonNull TextView textLocation, @NonNull TextView textLocationNeeded,
      @NonNull TextView textLocationNeededSettings, @NonNull TextView textLocationUnavailable,
      @NonNull TextView textTemperature, @NonNull TextView textTime,
      @NonNull TextView textViewConnectStatus, @NonNull TextView textViewName,
      @NonNull View viewBraceletData, @NonNull View viewDragger, @NonNull View viewLocationData,
      @NonNull View viewLocationDataNeeded, @NonNull ImageView weatherImage) {
    this.rootView = rootView;
    this.braceletStatus = braceletStatus;
    this.imageDndHalfMoon = imageDndHalfMoon;
    this.imageDot = imageDot;
    this.imageLocationUnavailable = imageLocationUnavailable;
    this.overlayUserPhoto = overlayUserPhoto;
    this.textBracelet = textBracelet;
    this.textLocation = textLocation;
    this.textLocationNeeded = textLocationNeeded;
    this.textLocationNeededSettings = textLocationNeededSettings;
    this.textLocationUnavailable = textLocationUnavailable;
    this.textTemperature = textTemperature;
    this.textTime = textTime;
    this.textViewConnectStatus = textViewConnectStatus;
    this.textViewName = textViewName;
    this.viewBraceletData = viewBraceletData;
    this.viewDragger = viewDragger;
    this.viewLocationData = viewLocationData;
    this.viewLocationDataNeeded = viewLocationDataNeeded;
    this.weatherImage = weatherImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root gets no layout params from a
   * parent.
   */
  @NonNull
  public static BraceletCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraceletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here stops the inflater from attaching; the parent, when present, only
    // supplies layout params, and any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.bracelet_card, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view still throws after addView
    // has already happened.
    return bind(root);
  }

  /**
   * Works on a root from any source, such as a view inflated elsewhere. The root must be a
   * ConstraintLayout or the cast at construction throws ClassCastException, and that cast runs
   * only after all twenty lookups succeed.
   */
  @NonNull
  public static BraceletCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, so if several ids are absent the exception names only
      // the earliest one in this sequence, here bracelet_status before the rest.
      id = R.id.bracelet_status;
      BraceletStatus braceletStatus = ViewBindings.findChildViewById(rootView, id);
      if (braceletStatus == null) {
        break missingId;
      }

      id = R.id.image_dnd_half_moon;
      ImageView imageDndHalfMoon = ViewBindings.findChildViewById(rootView, id);
      if (imageDndHalfMoon == null) {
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

      id = R.id.overlay_user_photo;
      ProfilePhotoView overlayUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (overlayUserPhoto == null) {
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

      id = R.id.text_location_needed;
      TextView textLocationNeeded = ViewBindings.findChildViewById(rootView, id);
      if (textLocationNeeded == null) {
        break missingId;
      }

      id = R.id.text_location_needed_settings;
      TextView textLocationNeededSettings = ViewBindings.findChildViewById(rootView, id);
      if (textLocationNeededSettings == null) {
        break missingId;
      }

      id = R.id.text_location_unavailable;
      TextView textLocationUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textLocationUnavailable == null) {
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

      id = R.id.view_bracelet_data;
      View viewBraceletData = ViewBindings.findChildViewById(rootView, id);
      if (viewBraceletData == null) {
        break missingId;
      }

      id = R.id.view_dragger;
      View viewDragger = ViewBindings.findChildViewById(rootView, id);
      if (viewDragger == null) {
        break missingId;
      }

      id = R.id.view_location_data;
      View viewLocationData = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationData == null) {
        break missingId;
      }

      id = R.id.view_location_data_needed;
      View viewLocationDataNeeded = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationDataNeeded == null) {
        break missingId;
      }

      id = R.id.weather_image;
      ImageView weatherImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherImage == null) {
        break missingId;
      }

      // Reached only when every one of the twenty lookups returned non-null, so no field of the
      // result is null.
      return new BraceletCardBinding((ConstraintLayout) rootView, braceletStatus, imageDndHalfMoon,
          imageDot, imageLocationUnavailable, overlayUserPhoto, textBracelet, textLocation,
          textLocationNeeded, textLocationNeededSettings, textLocationUnavailable, textTemperature,
          textTime, textViewConnectStatus, textViewName, viewBraceletData, viewDragger,
          viewLocationData, viewLocationDataNeeded, weatherImage);
    }
    // Reached only through a break, so id still holds the value set just before the failed lookup;
    // for example it is R.id.view_dragger if every view up to view_bracelet_data was found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException instead of returning null means callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
