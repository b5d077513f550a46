/*
 * Binds the heartbeat recording layout to typed view references. inflate builds the tree from
 * R.layout.fragment_heartbeat_recording and passes its root to bind. bind resolves six child views
 * by id in a fixed order and stops at the first missing one with a NullPointerException that names
 * it. The root ConstraintLayout is returned by getRoot and is also exposed as frameLayout.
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

import org.jetbrains.annotations.NotNull;

/**
 * View binding for the heartbeat recording layout.
 */
public final class HeartbeatRecordingBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final Button btnSkip;

  @NotNull
  public final Button btnUploadMemory;

  /**
   * Not a child lookup: bind stores the root here, so this is the same object getRoot returns.
   */
  @NotNull
  public final ConstraintLayout frameLayout;

  @NotNull
  public final Guideline guidelineHorizontal;

  @NotNull
  public final HeartPulseAnimationView heartView;

  @NotNull
  public final TextView heartbeatName;

  @NotNull
  public final LinearProgressIndicator progressBarRecording;

  private HeartbeatRecordingBinding(@NotNull ConstraintLayout rootView, @NotNull Button btnSkip,
      @NotNull Button btnUploadMemory, @NotNull ConstraintLayout frameLayout,
      @NotNull Guideline guidelineHorizontal, @NotNull HeartPulseAnimationView heartView,
      @NotNull TextView heartbeatName,
      @NotNull LinearProgressIndicator progressBarRecording) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnUploadMemory = btnUploadMemory;
    this.frameLayout = frameLayout;
    this.guidelineHorizontal = guidelineHorizontal;
    this.heartView = heartView;
    this.heartbeatName = heartbeatName;
    this.progressBarRecording = progressBarRecording;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent; attaching
    // happens by hand on the next line.
    View root = inflater.inflate(R.layout.fragment_heartbeat_recording, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatRecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this label to the throw below; the return runs only when all
    // six lookups succeed.
    missingId: {
      id = R.id.btnSkip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnUploadMemory;
      Button btnUploadMemory = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUploadMemory == null) {
        break missingId;
      }

      // This cast is reached only after both button lookups succeed, so a missing button is
      // reported before a root of the wrong class raises ClassCastException.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.heartView;
      HeartPulseAnimationView heartView = (HeartPulseAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.heartbeatName;
      TextView heartbeatName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartbeatName == null) {
        break missingId;
      }

      id = R.id.progressBarRecording;
      // Example: if only this indicator is missing, id ends as R.id.progressBarRecording, and the
      // message names an entry ending in id/progressBarRecording.
      LinearProgressIndicator progressBarRecording =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecording == null) {
        break missingId;
      }

      return new HeartbeatRecordingBinding((ConstraintLayout) rootView, btnSkip, btnUploadMemory,
          frameLayout, guidelineHorizontal, heartView, heartbeatName, progressBarRecording);
    }
    // getResourceName gives the package:type/entry name of the id from the last assignment, which
    // is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
