/*
 * Binds the fragment_dfu_needs_battery layout to typed, non-null fields for a button, an image and
 * two text views. inflate produces the tree and delegates to bind. bind looks up the four children
 * by id and builds the binding only when all are found. The root is exposed only through getRoot
 * and is cast to ConstraintLayout at construction, after the lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutResources;
import app.ids.ViewIds;

public final class DfuNeedsBatteryBinding implements ViewBinding {
  /**
   * The value getRoot returns; there is no separate public field for the root here.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button btnHeartNeedsBattery;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageDfuNeedsBattery;

  @NonNull
  public final android.widget.TextView textDfuNeedsBatterySubtitle;

  @NonNull
  public final android.widget.TextView textDfuNeedsBatteryTitle;

  private DfuNeedsBatteryBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.Button btnHeartNeedsBattery,
      @NonNull androidx.appcompat.widget.AppCompatImageView imageDfuNeedsBattery,
      @NonNull android.widget.TextView textDfuNeedsBatterySubtitle,
      @NonNull android.widget.TextView textDfuNeedsBatteryTitle) {
    this.rootView = rootView;
    this.btnHeartNeedsBattery = btnHeartNeedsBattery;
    this.imageDfuNeedsBattery = imageDfuNeedsBattery;
    this.textDfuNeedsBatterySubtitle = textDfuNeedsBatterySubtitle;
    this.textDfuNeedsBatteryTitle = textDfuNeedsBatteryTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfuNeedsBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfuNeedsBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent is passed only for layout params.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutResources.fragment_dfu_needs_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the add, so an exception from it leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static DfuNeedsBatteryBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order btn_heart_needs_battery, image_dfu_needs_battery,
    // text_dfu_needs_battery_subtitle, text_dfu_needs_battery_title. The first null breaks out,
    // and id then names exactly that view.
    missingId: {
      id = ViewIds.btn_heart_needs_battery;
      android.widget.Button btnHeartNeedsBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartNeedsBattery == null) {
        break missingId;
      }

      id = ViewIds.image_dfu_needs_battery;
      androidx.appcompat.widget.AppCompatImageView imageDfuNeedsBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageDfuNeedsBattery == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_needs_battery_subtitle;
      android.widget.TextView textDfuNeedsBatterySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textDfuNeedsBatterySubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_needs_battery_title;
      android.widget.TextView textDfuNeedsBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDfuNeedsBatteryTitle == null) {
        break missingId;
      }

      // The only root cast is here. A non-ConstraintLayout root throws a ClassCastException once
      // all four lookups have passed.
      return new DfuNeedsBatteryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnHeartNeedsBattery,
          imageDfuNeedsBattery, textDfuNeedsBatterySubtitle, textDfuNeedsBatteryTitle);
    }
    // For example, a missing text_dfu_needs_battery_title gives "Missing required view with ID:
    // <package>:id/text_dfu_needs_battery_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
