/*
 * Holds typed references to the views of the Bluetooth-connect fragment so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the tree from
 * LayoutResources.fragment_bluetooth_connect and passes it to bind, or by calling bind on a tree
 * they already have. bind looks up each required child by its ViewIds entry in a fixed order and
 * stops at the first one that is absent. The resulting object never changes its references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BluetoothConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeartNotFlashing;

  @NonNull
  public final LottieAnimationView connectingAnim;

  @NonNull
  public final TextView connectingSubtitle;

  @NonNull
  public final TextView connectingTitle;

  /**
   * Not looked up by id: bind fills it with the root itself, so container and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearProgressIndicator progressBarConnect;

  private BluetoothConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHeartNotFlashing, @NonNull LottieAnimationView connectingAnim,
      @NonNull TextView connectingSubtitle, @NonNull TextView connectingTitle,
      @NonNull ConstraintLayout container,
      @NonNull LinearProgressIndicator progressBarConnect) {
    this.rootView = rootView;
    this.btnHeartNotFlashing = btnHeartNotFlashing;
    this.connectingAnim = connectingAnim;
    this.connectingSubtitle = connectingSubtitle;
    this.connectingTitle = connectingTitle;
    this.container = container;
    this.progressBarConnect = progressBarConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * root by hand when attachToParent is set. Passing true with a null parent fails at addView with
   * a NullPointerException.
   */
  @NonNull
  public static BluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_bluetooth_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothConnectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and
    // reaches the throw below. Only a complete set of views reaches the return.
    missingId: {
      id = ViewIds.btn_heart_not_flashing;
      Button btnHeartNotFlashing = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHeartNotFlashing == null) {
        break missingId;
      }

      id = ViewIds.connecting_anim;
      LottieAnimationView connectingAnim =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (connectingAnim == null) {
        break missingId;
      }

      id = ViewIds.connecting_subtitle;
      TextView connectingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.connecting_title;
      TextView connectingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectingTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException before the progress bar is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.progress_bar_connect;
      LinearProgressIndicator progressBarConnect =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnect == null) {
        break missingId;
      }

      return new BluetoothConnectBinding((ConstraintLayout) rootView, btnHeartNotFlashing,
          connectingAnim, connectingSubtitle, connectingTitle, container, progressBarConnect);
    }
    // Turns the numeric id into its resource name, so the error message names the missing view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
