/*
 * Binds the fragment_recording_progress layout to typed fields for a subtitle, a guideline, a
 * heart animation view, a preview view, a progress indicator, a progress text, a title and a frame
 * layout. inflate creates the tree and passes its root to bind. bind resolves seven children by id
 * in a fixed order and throws NullPointerException naming the first missing one. frameLayout is
 * the root cast, not a looked-up child, so it and getRoot() return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabenor.solvera.heartcommon.components.HeartPulseAnimationView;
import com.quabenor.solvera.heartcommon.components.RecordingPreviewView;

public final class RecordingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectingSubtitle;

  /**
   * Alias of the root; bind fills it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  /**
   * The Guideline is resolved like any other child, so a layout without guideline_horizontal also
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  /**
   * bind casts the view under heartView to HeartPulseAnimationView; a different class there raises
   * ClassCastException.
   */
  @NonNull
  public final HeartPulseAnimationView heartView;

  /**
   * Cast to RecordingPreviewView in the same way, from the previewView id.
   */
  @NonNull
  public final RecordingPreviewView previewView;

  @NonNull
  public final LinearProgressIndicator progressBarRecording;

  @NonNull
  public final TextView recodingProgress;

  @NonNull
  public final TextView recodingTitle;

  /**
   * Private; bind passes only views it has checked, so all eight fields are non-null.
   */
  private RecordingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectingSubtitle, @NonNull ConstraintLayout frameLayout,
      @NonNull Guideline guidelineHorizontal, @NonNull HeartPulseAnimationView heartView,
      @NonNull RecordingPreviewView previewView,
      @NonNull LinearProgressIndicator progressBarRecording, @NonNull TextView recodingProgress,
      @NonNull TextView recodingTitle) {
    this.rootView = rootView;
    this.connectingSubtitle = connectingSubtitle;
    this.frameLayout = frameLayout;
    this.guidelineHorizontal = guidelineHorizontal;
    this.heartView = heartView;
    this.previewView = previewView;
    this.progressBarRecording = progressBarRecording;
    this.recodingProgress = recodingProgress;
    this.recodingTitle = recodingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attaching.
   */
  @NonNull
  public static RecordingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns this layout's own root, and the parent
   * only supplies layout parameters. addView attaches the root when requested, and a null parent
   * in that case throws NullPointerException.
   */
  @NonNull
  public static RecordingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_recording_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order sets which id is reported when several children are missing. A wrong view
   * class on a found id raises ClassCastException instead.
   */
  @NonNull
  public static RecordingProgressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.connecting_subtitle;
      TextView connectingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectingSubtitle == null) {
        break missingId;
      }

      // The root cast leaves id at connecting_subtitle and throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = ViewIds.guideline_horizontal;
      Guideline guidelineHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = ViewIds.heartView;
      HeartPulseAnimationView heartView = (HeartPulseAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = ViewIds.previewView;
      RecordingPreviewView previewView = (RecordingPreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_recording;
      LinearProgressIndicator progressBarRecording = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecording == null) {
        break missingId;
      }

      id = ViewIds.recoding_progress;
      TextView recodingProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recodingProgress == null) {
        break missingId;
      }

      id = ViewIds.recoding_title;
      TextView recodingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recodingTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new RecordingProgressBinding((ConstraintLayout) rootView, connectingSubtitle,
          frameLayout, guidelineHorizontal, heartView, previewView, progressBarRecording,
          recodingProgress, recodingTitle);
    }
    // connecting_subtitle is checked first, so if it is missing, the message names it even when
    // other children are also absent, because id never moves past it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
