/*
 * Holds typed references to the views of the edit_username layout, so callers need not look them
 * up again. Both inflate overloads build the view tree and hand it to bind. bind finds the done
 * button, the text input layout and the title by id, in that order, and creates the holder only
 * when all three are present. Any missing view makes bind throw, so no partly filled holder is
 * returned.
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

public final class EditUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final TextInputLayout editUsername;

  @NonNull
  public final TextView textTitle;

  private EditUsernameBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone,
      @NonNull TextInputLayout editUsername, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.editUsername = editUsername;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it from
    // attaching. The view returned is therefore the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.edit_username, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflating. parent must be non-null on this path, since
      // a null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditUsernameBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.edit_username;
      TextInputLayout editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new EditUsernameBinding((ConstraintLayout) rootView, buttonDone, editUsername,
          textTitle);
    }
    // The id left by the first failed lookup becomes its resource name. If the title is absent,
    // for example, the string ends in id/textTitle, so the error names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
