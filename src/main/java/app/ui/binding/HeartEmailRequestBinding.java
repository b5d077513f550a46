/*
 * Binds the heart_email_request layout: a continue button, a title, a subtitle and a Material text
 * field. inflate creates the tree and passes its root to bind. bind resolves the four children in
 * a fixed order and returns a binding whose fields never change, or throws naming the first ID not
 * found.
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

import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

public final class HeartEmailRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeartContinue;

  @NonNull
  public final TextView requestSubtitle;

  @NonNull
  public final TextView requestTitle;

  /**
   * A TextInputLayout is the container around the text field; the typed text is read through the
   * edit text that getEditText() returns, not from this view directly.
   */
  @NonNull
  public final TextInputLayout txtHeartEmail;

  private HeartEmailRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHeartContinue, @NonNull TextView requestSubtitle,
      @NonNull TextView requestTitle, @NonNull TextInputLayout txtHeartEmail) {
    this.rootView = rootView;
    this.btnHeartContinue = btnHeartContinue;
    this.requestSubtitle = requestSubtitle;
    this.requestTitle = requestTitle;
    this.txtHeartEmail = txtHeartEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartEmailRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartEmailRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent is used only for layout parameters; adding the root is
    // handled separately below.
    View root = inflater.inflate(R.layout.heart_email_request, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartEmailRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnHeartContinue;
      Button btnHeartContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartContinue == null) {
        break missingId;
      }

      id = R.id.requestSubtitle;
      TextView requestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (requestSubtitle == null) {
        break missingId;
      }

      id = R.id.requestTitle;
      TextView requestTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTitle == null) {
        break missingId;
      }

      id = R.id.txtHeartEmail;
      TextInputLayout txtHeartEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtHeartEmail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-view message.
      return new HeartEmailRequestBinding((ConstraintLayout) rootView, btnHeartContinue,
          requestSubtitle, requestTitle, txtHeartEmail);
    }
    // If only txtHeartEmail is absent, the message ends with id/txtHeartEmail after the three
    // earlier lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
