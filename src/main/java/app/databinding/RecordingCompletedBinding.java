/*
 * Binds the fragment_recording_completed layout to typed fields for a continue button, an image, a
 * progress indicator, a title, a next-step text and a frame layout. inflate creates the tree and
 * passes its root to bind. bind resolves five children by id in order and throws on the first one
 * that is absent. frameLayout is the root cast, so it and getRoot() are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class RecordingCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Not a child view; bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearProgressIndicator progressBarRecording;

  @NonNull
  public final TextView recordedNextStept;

  @NonNull
  public final TextView recordingTitle;

  /**
   * Only bind calls this, after every argument was found to be non-null.
   */
  private RecordingCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout frameLayout,
      @NonNull ImageView imageView, @NonNull LinearProgressIndicator progressBarRecording,
      @NonNull TextView recordedNextStept, @NonNull TextView recordingTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.progressBarRecording = progressBarRecording;
    this.recordedNextStept = recordedNextStept;
    this.recordingTitle = recordingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and not attaching.
   */
  @NonNull
  public static RecordingCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so the returned view is this layout's root.
   * attachToParent true then adds it to parent, which must not be null.
   */
  @NonNull
  public static RecordingCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_recording_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup casts to its field's class, so a view with a matching id but a different class
   * raises ClassCastException, not the missing-view error.
   */
  @NonNull
  public static RecordingCompletedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_continue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The cast uses no id, so the id reported on failure stays that of a lookup. A
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      // RecordingErrorBinding looks up the same imageView id, but each search runs only under its
      // own root, so the two layouts do not interfere.
      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_recording;
      LinearProgressIndicator progressBarRecording = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecording == null) {
        break missingId;
      }

      id = ViewIds.recorded_next_stept;
      TextView recordedNextStept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordedNextStept == null) {
        break missingId;
      }

      id = ViewIds.recording_title;
      TextView recordingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new RecordingCompletedBinding((ConstraintLayout) rootView, btnContinue, frameLayout,
          imageView, progressBarRecording, recordedNextStept, recordingTitle);
    }
    // For example, if recorded_next_stept is missing, the earlier lookups succeed, id is set to
    // recorded_next_stept, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
