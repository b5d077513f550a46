/*
 * Binds the views of the heart name recording layout to typed final fields. The inflate overloads
 * inflate the layout and delegate to bind, which looks up each required child in order and throws
 * with the resource name of the first missing one. The input layout and its edit text are looked
 * up separately, both from the root, and are kept as two fields.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;

public final class HeartNameRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * Same object as rootView, because bind takes the root rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView recordingSubtitle;

  @NonNull
  public final TextView recordingTitle;

  @NonNull
  public final TextInputLayout txtHeartName;

  @NonNull
  public final TextInputEditText txtInput;

  private HeartNameRecordingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull ConstraintLayout frameLayout, @NonNull TextView recordingSubtitle,
      @NonNull TextView recordingTitle, @NonNull TextInputLayout txtHeartName,
      @NonNull TextInputEditText txtInput) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.frameLayout = frameLayout;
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
  public static HeartNameRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartNameRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached, if asked, by the addView
    // call that follows, so inflating never attaches twice.
    View root = inflater.inflate(R.layout.fragment_heart_name_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartNameRecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order btnDone, recordingSubtitle, recordingTitle, txtHeartName, txtInput,
    // and the first null breaks out of this block.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.recordingSubtitle;
      TextView recordingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingSubtitle == null) {
        break missingId;
      }

      id = R.id.recordingTitle;
      TextView recordingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingTitle == null) {
        break missingId;
      }

      id = R.id.txtHeartName;
      TextInputLayout txtHeartName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtHeartName == null) {
        break missingId;
      }

      id = R.id.txtInput;
      // A view with this id that is not a TextInputEditText makes the cast throw
      // ClassCastException instead of being reported as missing.
      TextInputEditText txtInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      return new HeartNameRecordingBinding((ConstraintLayout) rootView, btnDone, frameLayout,
          recordingSubtitle, recordingTitle, txtHeartName, txtInput);
    }
    // For example, with btnDone and both text views present but no txtHeartName, id still holds
    // that id here, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
