/*
 * Binds the fragment_recording_instructions layout to typed fields for a start button, a recording
 * preview view, a progress indicator, a title, a subtitle and a container. inflate builds the
 * layout and hands the root to bind. bind resolves the children by id in a fixed order and throws
 * on the first one that is missing. container is the root itself, taken by cast rather than by
 * lookup.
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

import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabenor.solvera.heartcommon.components.RecordingPreviewView;

public final class RecordingInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeartStartRecording;

  /**
   * bind casts the view found under camera_preview_view to RecordingPreviewView, so the layout
   * must declare that class or a subclass there, or ClassCastException follows.
   */
  @NonNull
  public final RecordingPreviewView cameraPreviewView;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearProgressIndicator progressBarRecording;

  @NonNull
  public final TextView recordingSubtitle;

  @NonNull
  public final TextView recordingTitle;

  /**
   * Called only from bind, after the five looked-up views were found.
   */
  private RecordingInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHeartStartRecording,
      @NonNull RecordingPreviewView cameraPreviewView, @NonNull ConstraintLayout container,
      @NonNull LinearProgressIndicator progressBarRecording,
      @NonNull TextView recordingSubtitle, @NonNull TextView recordingTitle) {
    this.rootView = rootView;
    this.btnHeartStartRecording = btnHeartStartRecording;
    this.cameraPreviewView = cameraPreviewView;
    this.container = container;
    this.progressBarRecording = progressBarRecording;
    this.recordingSubtitle = recordingSubtitle;
    this.recordingTitle = recordingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so no container layout parameters and no attaching.
   */
  @NonNull
  public static RecordingInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns this layout's root. addView then attaches it if
   * attachToParent is set, and a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static RecordingInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_recording_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding per call. A matching id on a view of another class raises
   * ClassCastException at its cast.
   */
  @NonNull
  public static RecordingInstructionsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_heart_start_recording;
      Button btnHeartStartRecording = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHeartStartRecording == null) {
        break missingId;
      }

      id = ViewIds.camera_preview_view;
      RecordingPreviewView cameraPreviewView = (RecordingPreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      // Needs no id, so id still names camera_preview_view until the next lookup sets it. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.progress_bar_recording;
      LinearProgressIndicator progressBarRecording = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecording == null) {
        break missingId;
      }

      id = ViewIds.recording_subtitle;
      TextView recordingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.recording_title;
      TextView recordingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingTitle == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field in the new binding is non-null.
      return new RecordingInstructionsBinding((ConstraintLayout) rootView, btnHeartStartRecording,
          cameraPreviewView, container, progressBarRecording, recordingSubtitle, recordingTitle);
    }
    // For example, if progress_bar_recording is absent, id is set to it, the check breaks out, and
    // the message names that resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
