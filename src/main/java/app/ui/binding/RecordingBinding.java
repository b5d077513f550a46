/*
 * Wraps the recording layout: a ConstraintLayout root with a next button, a linear progress
 * indicator, title and subtitle text views, and a text input layout with an edit field. inflate
 * builds the tree and passes it to bind. bind fills six of the seven fields by id lookup and takes
 * the remaining one, frameLayout, from the root itself. Any missing child makes bind throw with
 * the first missing id in lookup order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

public final class RecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeartNext;

  /**
   * Same object as rootView: bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final LinearProgressIndicator progressBarRecording;

  @NonNull
  public final TextView recordingSubtitle;

  @NonNull
  public final TextView recordingTitle;

  @NonNull
  public final TextInputLayout txtHeartName;

  @NonNull
  public final TextInputEditText txtInput;

  private RecordingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHeartNext,
      @NonNull ConstraintLayout frameLayout,
      @NonNull LinearProgressIndicator progressBarRecording,
      @NonNull TextView recordingSubtitle, @NonNull TextView recordingTitle,
      @NonNull TextInputLayout txtHeartName, @NonNull TextInputEditText txtInput) {
    this.rootView = rootView;
    this.btnHeartNext = btnHeartNext;
    this.frameLayout = frameLayout;
    this.progressBarRecording = progressBarRecording;
    this.recordingSubtitle = recordingSubtitle;
    this.recordingTitle = recordingTitle;
    this.txtHeartName = txtHeartName;
    this.txtInput = txtInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; parent is passed only so the inflated root gets layout
    // parameters from it.
    View root = inflater.inflate(R.layout.recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnHeartNext;
      Button btnHeartNext = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartNext == null) {
        break missingId;
      }

      // frameLayout is the root, so it needs no lookup and cannot be missing; id keeps
      // R.id.btnHeartNext until the next assignment, and this cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.progressBarRecording;
      LinearProgressIndicator progressBarRecording = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecording == null) {
        break missingId;
      }

      id = R.id.recordingSubtitle;
      TextView recordingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingSubtitle == null) {
        break missingId;
      }

      id = R.id.recordingTitle;
      TextView recordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingTitle == null) {
        break missingId;
      }

      id = R.id.txtHeartName;
      // Each lookup searches the whole tree below rootView, so txtInput is found by its own id
      // whether or not it is nested inside txtHeartName.
      TextInputLayout txtHeartName = ViewBindings.findChildViewById(rootView, id);
      if (txtHeartName == null) {
        break missingId;
      }

      id = R.id.txtInput;
      TextInputEditText txtInput = ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      return new RecordingBinding((ConstraintLayout) rootView, btnHeartNext, frameLayout,
          progressBarRecording, recordingSubtitle, recordingTitle, txtHeartName, txtInput);
    }
    // For example, if txtHeartName was found but txtInput was not, id is R.id.txtInput here and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
