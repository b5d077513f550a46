/*
 * Binds the fragment_recording_error layout to typed fields for two buttons, an image, a title and
 * a subtitle. inflate builds the tree and passes its root to bind. bind finds each of the five
 * children by id in order and throws NullPointerException naming the first one missing. No field
 * aliases the root; it is reachable only through getRoot.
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

public final class RecordingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecordAgain;

  @NonNull
  public final Button getHelp;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView recordingSubtitle;

  @NonNull
  public final TextView recordingTitle;

  /**
   * Private; bind is the only caller and passes only views it has checked.
   */
  private RecordingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRecordAgain, @NonNull Button getHelp, @NonNull ImageView imageView,
      @NonNull TextView recordingSubtitle, @NonNull TextView recordingTitle) {
    this.rootView = rootView;
    this.btnRecordAgain = btnRecordAgain;
    this.getHelp = getHelp;
    this.imageView = imageView;
    this.recordingSubtitle = recordingSubtitle;
    this.recordingTitle = recordingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static RecordingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns this layout's root. Attaching happens
   * separately through addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RecordingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_recording_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing. A wrong view class
   * under a correct id raises ClassCastException at that cast.
   */
  @NonNull
  public static RecordingErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_record_again;
      Button btnRecordAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAgain == null) {
        break missingId;
      }

      id = ViewIds.get_help;
      Button getHelp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getHelp == null) {
        break missingId;
      }

      // The imageView id also appears in RecordingCompletedBinding. Only views under this root are
      // searched.
      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // The root is cast only here, after all five children were found, so a wrong root type shows
      // up as ClassCastException only once every child exists.
      return new RecordingErrorBinding((ConstraintLayout) rootView, btnRecordAgain, getHelp,
          imageView, recordingSubtitle, recordingTitle);
    }
    // Worked case: with get_help absent, btn_record_again is found, id becomes get_help, and the
    // message ends with get_help's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
