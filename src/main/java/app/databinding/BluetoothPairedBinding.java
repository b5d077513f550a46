/*
 * Maps the fragment_bluetooth_paired layout onto typed, non-null fields. inflate creates the tree,
 * optionally adds it to a parent, and passes it to bind. bind looks up five children by id, takes
 * the root itself as frameLayout, and constructs the binding only when all are present. The first
 * view found missing in lookup order ends the process with a NullPointerException carrying that
 * view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ids.LayoutResources;
import app.ids.ViewIds;

public final class BluetoothPairedBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button btnHeartNext;

  @NonNull
  public final android.widget.TextView connectingSubtitle;

  @NonNull
  public final android.widget.TextView connectingTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameLayout;

  @NonNull
  public final android.widget.ImageView imgHeartPaired;

  @NonNull
  public final LinearProgressIndicator progressBarConnect;

  private BluetoothPairedBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.Button btnHeartNext,
      @NonNull android.widget.TextView connectingSubtitle,
      @NonNull android.widget.TextView connectingTitle,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout frameLayout,
      @NonNull android.widget.ImageView imgHeartPaired,
      @NonNull LinearProgressIndicator progressBarConnect) {
    this.rootView = rootView;
    this.btnHeartNext = btnHeartNext;
    this.connectingSubtitle = connectingSubtitle;
    this.connectingTitle = connectingTitle;
    this.frameLayout = frameLayout;
    this.imgHeartPaired = imgHeartPaired;
    this.progressBarConnect = progressBarConnect;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothPairedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root has default layout params and sits outside any
    // hierarchy until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothPairedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent is given only so the root's layout
    // params match it. attachToParent set to true requires a non-null parent, because
    // parent.addView would otherwise throw a NullPointerException.
    View root = inflater.inflate(LayoutResources.fragment_bluetooth_paired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a bind failure leaves the inflated root attached to parent.
    return bind(root);
  }

  @NonNull
  public static BluetoothPairedBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and a null result breaks out of the block. Whatever id
    // was set last is reported. If connecting_subtitle and img_heart_paired are both missing, the
    // message names connecting_subtitle, because it is checked first.
    missingId: {
      id = ViewIds.btn_heart_next;
      android.widget.Button btnHeartNext = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartNext == null) {
        break missingId;
      }

      id = ViewIds.connecting_subtitle;
      android.widget.TextView connectingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (connectingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.connecting_title;
      android.widget.TextView connectingTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectingTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and only after the three earlier lookups succeed.
      // So if one of those is missing, the missing-view error wins over a ClassCastException from
      // a non-ConstraintLayout root.
      androidx.constraintlayout.widget.ConstraintLayout frameLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = ViewIds.img_heart_paired;
      android.widget.ImageView imgHeartPaired = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartPaired == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_connect;
      LinearProgressIndicator progressBarConnect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnect == null) {
        break missingId;
      }

      return new BluetoothPairedBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnHeartNext,
          connectingSubtitle, connectingTitle, frameLayout, imgHeartPaired, progressBarConnect
      );
    }
    // getResourceName produces a "package:id/name" string. A missing progress_bar_connect gives
    // "Missing required view with ID: <package>:id/progress_bar_connect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
