/*
 * Binds the heartbeat_preview layout: two buttons, a guideline, a heart pulse animation view, a
 * name text and a linear progress indicator, plus the root exposed a second time as frameLayout.
 * inflate produces the tree and passes it to bind, which resolves each id in sequence and stops at
 * the first absent one with a NullPointerException naming it. frameLayout comes from a cast of the
 * root rather than a lookup, so it and getRoot() always return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabenor.solvera.R;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;

public final class HeartbeatPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveAndWear;

  @NonNull
  public final Button btnSaveLibrary;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final HeartPulseAnimationView heartView;

  @NonNull
  public final TextView heartbeatName;

  @NonNull
  public final LinearProgressIndicator progressBarPreview;

  private HeartbeatPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveAndWear, @NonNull Button btnSaveLibrary,
      @NonNull ConstraintLayout frameLayout, @NonNull Guideline guidelineHorizontal,
      @NonNull HeartPulseAnimationView heartView, @NonNull TextView heartbeatName,
      @NonNull LinearProgressIndicator progressBarPreview) {
    this.rootView = rootView;
    this.btnSaveAndWear = btnSaveAndWear;
    this.btnSaveLibrary = btnSaveLibrary;
    this.frameLayout = frameLayout;
    this.guidelineHorizontal = guidelineHorizontal;
    this.heartView = heartView;
    this.heartbeatName = heartbeatName;
    this.progressBarPreview = progressBarPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.heartbeat_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatPreviewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, not the root itself, so a lookup
      // of the root's own id would come back null. The frame layout is therefore taken from the
      // root directly.
      id = R.id.btnSaveAndWear;
      Button btnSaveAndWear = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndWear == null) {
        break missingId;
      }

      id = R.id.btnSaveLibrary;
      Button btnSaveLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLibrary == null) {
        break missingId;
      }

      // The root view itself serves as the frame layout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      // The frameLayout cast just above already requires a ConstraintLayout root. A different root
      // type fails with ClassCastException before the guideline and the later views are looked up.
      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.heartView;
      HeartPulseAnimationView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.heartbeat_name;
      TextView heartbeatName = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatName == null) {
        break missingId;
      }

      id = R.id.progress_bar_preview;
      // The progress indicator is the last required child, so reaching the constructor means all
      // six child lookups returned non-null.
      LinearProgressIndicator progressBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPreview == null) {
        break missingId;
      }

      return new HeartbeatPreviewBinding((ConstraintLayout) rootView, btnSaveAndWear, btnSaveLibrary,
          frameLayout, guidelineHorizontal, heartView, heartbeatName, progressBarPreview);
    }
    // getResourceName gives the id in package:type/entry form, so a missing heart view yields a
    // message ending in id/heartView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
