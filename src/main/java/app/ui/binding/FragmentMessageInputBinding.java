/*
 * Binds the fragment_message_input layout: a continue button, title and subtitle texts, and a
 * TextInputLayout and TextInputEditText pair, all under a ConstraintLayout root. bind resolves
 * five children by id, one after another. It fills frameLayout from the root itself rather than
 * from a lookup. The instance is returned only if every lookup succeeds; the first failure is
 * reported by its resource name in a NullPointerException.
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

/**
 * frameLayout is the root view under another name, so getRoot() and frameLayout return the same
 * object.
 */
public final class FragmentMessageInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView messageSubtitle;

  @NonNull
  public final TextView messageTitle;

  /**
   * txtInput and txtMessage are looked up independently, each by its own id. The code does not tie
   * one to the other.
   */
  @NonNull
  public final TextInputEditText txtInput;

  @NonNull
  public final TextInputLayout txtMessage;

  private FragmentMessageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout frameLayout,
      @NonNull TextView messageSubtitle, @NonNull TextView messageTitle,
      @NonNull TextInputEditText txtInput, @NonNull TextInputLayout txtMessage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.frameLayout = frameLayout;
    this.messageSubtitle = messageSubtitle;
    this.messageTitle = messageTitle;
    this.txtInput = txtInput;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but left detached. It is added
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // This step makes no lookup, so it cannot break out of the block. It only casts the root,
      // which throws ClassCastException for any root type other than ConstraintLayout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.messageSubtitle;
      TextView messageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (messageSubtitle == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // A view that has this id but is not a TextInputEditText is not caught by the null check. It
      // fails at the assignment with ClassCastException.
      id = R.id.txtInput;
      TextInputEditText txtInput = ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextInputLayout txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new FragmentMessageInputBinding((ConstraintLayout) rootView, btnContinue, frameLayout,
          messageSubtitle, messageTitle, txtInput, txtMessage);
    }
    // The id still set is the first one whose lookup returned null. If only txtMessage were
    // missing, the message would end in :id/txtMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
