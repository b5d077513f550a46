/*
 * Typed holder for LayoutResources.bond_device_item, whose FrameLayout root must contain a
 * TextView under ViewIds.device_name_text_view. The inflate overloads build the tree and defer to
 * bind, which can also be used on an existing root. bind performs the single lookup and throws if
 * it fails, so deviceNameTextView is never null on a constructed instance.
 */
package app.ui.connect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutResources;
import app.resources.ids.ViewIds;

public final class BondDeviceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deviceNameTextView;

  private BondDeviceItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deviceNameTextView) {
    this.rootView = rootView;
    this.deviceNameTextView = deviceNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BondDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BondDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the item root. Attaching, when asked, is done
    // by hand below and needs a non-null parent.
    View root = inflater.inflate(LayoutResources.bond_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BondDeviceItemBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.device_name_text_view;
      TextView deviceNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new BondDeviceItemBinding((FrameLayout) rootView, deviceNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
