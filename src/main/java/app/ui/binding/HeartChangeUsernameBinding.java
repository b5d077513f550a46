/*
 * Binds the four views of the heart_change_username layout (a title, an input layout, its edit
 * text and a button) to typed fields under a ConstraintLayout root. inflate creates the tree and
 * hands it to bind. bind looks up each id in order and throws an exception naming the first one
 * that is absent, so a returned instance never has a null field.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

public final class HeartChangeUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button heartChangeUsernameButton;

  /**
   * The Material TextInputLayout wrapper, kept as its own field so callers can reach it apart from
   * the text field it holds.
   */
  @NonNull
  public final TextInputLayout heartChangeUsernameInput;

  /**
   * Looked up under its own id, so callers can read or set the entered text without going through
   * heartChangeUsernameInput.
   */
  @NonNull
  public final TextInputEditText heartChangeUsernameInputEditText;

  @NonNull
  public final TextView heartChangeUsernameTitle;

  private HeartChangeUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button heartChangeUsernameButton,
      @NonNull TextInputLayout heartChangeUsernameInput,
      @NonNull TextInputEditText heartChangeUsernameInputEditText,
      @NonNull TextView heartChangeUsernameTitle) {
    this.rootView = rootView;
    this.heartChangeUsernameButton = heartChangeUsernameButton;
    this.heartChangeUsernameInput = heartChangeUsernameInput;
    this.heartChangeUsernameInputEditText = heartChangeUsernameInputEditText;
    this.heartChangeUsernameTitle = heartChangeUsernameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartChangeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent when one is given but is attached only by the
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.heart_change_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartChangeUsernameBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block with id still naming that view; only
    // when all four are found does control reach the return.
    missingId: {
      id = R.id.heart_change_username_button;
      Button heartChangeUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (heartChangeUsernameButton == null) {
        break missingId;
      }

      id = R.id.heart_change_username_input;
      TextInputLayout heartChangeUsernameInput = ViewBindings.findChildViewById(rootView, id);
      if (heartChangeUsernameInput == null) {
        break missingId;
      }

      id = R.id.heart_change_username_input_edit_text;
      TextInputEditText heartChangeUsernameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (heartChangeUsernameInputEditText == null) {
        break missingId;
      }

      id = R.id.heart_change_username_title;
      TextView heartChangeUsernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartChangeUsernameTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new HeartChangeUsernameBinding((ConstraintLayout) rootView, heartChangeUsernameButton,
          heartChangeUsernameInput, heartChangeUsernameInputEditText, heartChangeUsernameTitle);
    }
    // Turns the failing int id into its resource name for the message; this throws
    // Resources.NotFoundException if the id is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
