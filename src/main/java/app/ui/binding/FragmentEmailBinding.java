/*
 * Binds the fragment_email layout: a send button, an email TextInputLayout, a title and a
 * footnote, all under a ConstraintLayout root. inflate creates the views and hands the root to
 * bind. bind looks up four children by id in order and reuses the root itself for
 * fragmentParentEmail. Any failed lookup ends in a NullPointerException naming that id.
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

/**
 * fragmentParentEmail and the private rootView refer to one object, so changing one is seen
 * through the other.
 */
public final class FragmentEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final TextInputLayout editEmail;

  @NonNull
  public final ConstraintLayout fragmentParentEmail;

  @NonNull
  public final TextView textFootnote;

  @NonNull
  public final TextView textTitle;

  private FragmentEmailBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSend,
      @NonNull TextInputLayout editEmail, @NonNull ConstraintLayout fragmentParentEmail,
      @NonNull TextView textFootnote, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editEmail = editEmail;
    this.fragmentParentEmail = fragmentParentEmail;
    this.textFootnote = textFootnote;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attach is false. When attachToParent is true,
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checks run in field order. If both buttonSend and text_title were absent, only buttonSend
      // would be reported.
      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputLayout editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      // This field needs no lookup, because the root is cast directly. The same reference is
      // passed twice to the constructor below, and the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout fragmentParentEmail = (ConstraintLayout) rootView;

      id = R.id.text_footnote;
      TextView textFootnote = ViewBindings.findChildViewById(rootView, id);
      if (textFootnote == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentEmailBinding((ConstraintLayout) rootView, buttonSend, editEmail,
          fragmentParentEmail, textFootnote, textTitle);
    }
    // getResourceName gives the full name of the last id assigned, for example :id/edit_email when
    // the email field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
